/*
 * Holds settings for one school as Strings: an id and name, several URLs, a pair of coordinates,
 * three colour values and a flag named forget_pwd_hide. Each field has a getter and setter that
 * store the value unchanged, so nothing checks that a URL is well formed, a coordinate parses or a
 * colour has a valid format. Every field is null until set, and callers reading them must handle
 * that.
 */
package com.belbevo.beanclasses;

public class SchoolInfoBean {
    private String schoolId;
    private String schoolUrl;
    private String schoolAboutUrl;
    private String erpUrl;
    private String fbUrl;
    /**
     * lat and lang are text; parse them before numeric use.
     */
    private String lat;
    private String lang;
    private String schoolName;


    /**
     * Colour values are plain Strings; any parsing happens in callers.
     */
    private String headerColor;
    private String middleColor;
    private String textColor;

    /**
     * forget_pwd_hide is a String, not a boolean, so callers compare its text to decide anything.
     */
    private String forget_pwd_hide;

    public String getForget_pwd_hide() {
        return forget_pwd_hide;
    }

    public void setForget_pwd_hide(String forget_pwd_hide) {
        this.forget_pwd_hide = forget_pwd_hide;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getMiddleColor() {
        return middleColor;
    }

    public void setMiddleColor(String middleColor) {
        this.middleColor = middleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getErpUrl() {
        return erpUrl;
    }

    public void setErpUrl(String erpUrl) {
        this.erpUrl = erpUrl;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public String getSchoolAboutUrl() {
        return schoolAboutUrl;
    }

    public void setSchoolAboutUrl(String schoolAboutUrl) {
        this.schoolAboutUrl = schoolAboutUrl;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
