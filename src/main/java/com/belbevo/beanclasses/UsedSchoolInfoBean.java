/*
 * Keeps school settings in two scopes. Per-object strings hold forget_pwd_hide, three colours and
 * a school id. Class-wide static strings hold the name, four URL fields, lat and lang. Instance
 * accessors touch only their own object, while static accessors share one copy, so a value set
 * there is seen by every caller until it is set again. Nothing is validated or parsed.
 */
package com.belbevo.beanclasses;

public class UsedSchoolInfoBean {

    /**
     * Instance fields: each bean keeps its own copy, so two beans can hold different colours or
     * ids.
     */
    private String forget_pwd_hide;
    private String headerColor;
    private String middleColor;
    private String textColor;
    private String schoolId;
    /**
     * Static from here down: these fields exist once per class, not per object, so creating a new
     * UsedSchoolInfoBean does not reset them.
     */
    private static String schoolName;
    private static String erpUrl;
    private static String schoolUrl;
    private static String schoolAboutUrl;
    private static String fbUrl;
    private static String lat;
    private static String lang;

    /**
     * Instance accessors read and write only this object's field.
     */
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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Static accessor: it reads the single shared value and needs no instance.
     */
    public static String getSchoolName() {
        return schoolName;
    }

    /**
     * Overwrites the shared value for all callers; if several places set it, the last write wins.
     */
    public static void setSchoolName(String schoolName) {
        UsedSchoolInfoBean.schoolName = schoolName;
    }

    public static String getErpUrl() {
        return erpUrl;
    }

    public static void setErpUrl(String erpUrl) {
        UsedSchoolInfoBean.erpUrl = erpUrl;
    }

    public static String getSchoolUrl() {
        return schoolUrl;
    }

    public static void setSchoolUrl(String schoolUrl) {
        UsedSchoolInfoBean.schoolUrl = schoolUrl;
    }

    public static String getSchoolAboutUrl() {
        return schoolAboutUrl;
    }

    public static void setSchoolAboutUrl(String schoolAboutUrl) {
        UsedSchoolInfoBean.schoolAboutUrl = schoolAboutUrl;
    }

    public static String getFbUrl() {
        return fbUrl;
    }

    public static void setFbUrl(String fbUrl) {
        UsedSchoolInfoBean.fbUrl = fbUrl;
    }

    public static String getLat() {
        return lat;
    }

    public static void setLat(String lat) {
        UsedSchoolInfoBean.lat = lat;
    }

    public static String getLang() {
        return lang;
    }

    public static void setLang(String lang) {
        UsedSchoolInfoBean.lang = lang;
    }


}
