/*
 * Mutable holder for twelve text fields of one admin record, filled by setters and read back by
 * getters, with no logic linking them. Nothing is parsed or checked, so dates, ids and the phone
 * number stay as whatever strings the caller stored. Every field is null until its setter runs.
 */
package com.belbevo.beanclassesmanagement;

public class AdminInfoBean {

    /**
     * The two academic-year bounds are separate, unrelated strings; nothing here keeps the
     * from-date before the to-date or ties either one to currentacademicyearid.
     */
    private String academicyearfromdate;
    private String academicyeartodate;
    private String address;
    private String currentacademicyearid;
    /**
     * dob is stored as raw text; any date format or parsing is up to the code that fills or reads
     * it.
     */
    private String dob;
    private String emailID;
    private String employeeName;
    private String employeecode;
    private String employeeid;
    /**
     * imagePath is only a stored string; nothing here opens it or checks that it points anywhere.
     */
    private String imagePath;
    private String mobileNo;
    private String userID;

    public String getAcademicyearfromdate() {
        return academicyearfromdate;
    }

    public void setAcademicyearfromdate(String academicyearfromdate) {
        this.academicyearfromdate = academicyearfromdate;
    }

    public String getAcademicyeartodate() {
        return academicyeartodate;
    }

    public void setAcademicyeartodate(String academicyeartodate) {
        this.academicyeartodate = academicyeartodate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurrentacademicyearid() {
        return currentacademicyearid;
    }

    public void setCurrentacademicyearid(String currentacademicyearid) {
        this.currentacademicyearid = currentacademicyearid;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeecode() {
        return employeecode;
    }

    public void setEmployeecode(String employeecode) {
        this.employeecode = employeecode;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
