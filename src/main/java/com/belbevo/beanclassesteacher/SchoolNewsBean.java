/*
 * Holds one news item's id, date, subject, description and attached file name and path as plain
 * strings. Each setter stores its argument unchanged and each getter returns what was stored, so
 * null or empty values pass straight through. No field is checked, and none is derived from
 * another.
 */
package com.belbevo.beanclassesteacher;

public class SchoolNewsBean {

	private String newsDate;
	private String newsFilePath;
	private String newsDescription;
	private String newsSubject;
	private String newsFileName;
	private String newsId;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public String getNewsFilePath() {
		return newsFilePath;
	}

	public void setNewsFilePath(String newsFilePath) {
		this.newsFilePath = newsFilePath;
	}

	public String getNewsDescription() {
		return newsDescription;
	}

	public void setNewsDescription(String newsDescription) {
		this.newsDescription = newsDescription;
	}

	public String getNewsSubject() {
		return newsSubject;
	}

	public void setNewsSubject(String newsSubject) {
		this.newsSubject = newsSubject;
	}

	public String getNewsFileName() {
		return newsFileName;
	}

	public void setNewsFileName(String newsFileName) {
		this.newsFileName = newsFileName;
	}

}
