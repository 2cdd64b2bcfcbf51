/*
 * Describes one news item with an id, subject, date, description, file name and file path. Each is
 * a separate, unchecked string read and written through its own accessor.
 */
package com.belbevo.beanclassesmanagement;

public class SchoolNewsBean {

    /**
     * The id is text, so matching needs equals, and ordering is by text, not by number.
     */
    private String newsId;
    private String newsSubject;
    private String newsDate;
    private String newsDescription;
    /**
     * The file name and path are kept apart, so nothing here joins them or checks that the path
     * points at that name.
     */
    private String newsFileName;
    private String newsFilePath;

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
