/*
 * Describes one downloadable item through seven string properties with plain getters and setters;
 * nothing is validated or derived.
 */
package com.belbevo.beanclasses;

public class DownloasDataBean {

    /**
     * A single string; any splitting into several categories is up to the caller.
     */
    private String downloadCategories;
    /**
     * Kept as text; no date format is enforced.
     */
    private String downloadDate;
    private String downloadDesc;
    /**
     * A string id, so comparisons must use equals rather than ==.
     */
    private String downloadId;
    private String downloadName;
    /**
     * downloadPath and webUrl are set separately; neither is built from the other here.
     */
    private String downloadPath;
    private String webUrl;

    public String getDownloadCategories() {
        return downloadCategories;
    }

    public void setDownloadCategories(String downloadCategories) {
        this.downloadCategories = downloadCategories;
    }

    public String getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(String downloadDate) {
        this.downloadDate = downloadDate;
    }

    public String getDownloadDesc() {
        return downloadDesc;
    }

    public void setDownloadDesc(String downloadDesc) {
        this.downloadDesc = downloadDesc;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
