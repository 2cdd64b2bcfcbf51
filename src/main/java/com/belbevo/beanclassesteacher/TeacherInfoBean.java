/*
 * Mutable teacher profile held as nineteen string fields: the academic year range, id and name;
 * address, city, state and country; class-section id and name; birth date, email and mobile
 * number; employee name, code and id; image path; and user and user-type ids. Every setter stores
 * its argument unchanged and every getter returns the stored value. There is no parsing, trimming
 * or null check, so a field not set reads as null. Dates such as dob and the academic year bounds
 * stay as text in whatever format the caller used.
 */
package com.belbevo.beanclassesteacher;

public class TeacherInfoBean {

    /**
     * The from and to dates of the academic year are stored separately; nothing here checks that
     * the from date comes before the to date.
     */
    private String academicyearfromdate;
    private String academicyeartodate;
    private String address;
    private String city;
    private String classSectionID;
    /**
     * classctionName and classSectionID are set independently, so they match only when the caller
     * sets both from the same record.
     */
    private String classctionName;
    private String country;
    /**
     * currentacademicyearid and currentacademicyear are separate fields; setting the id never
     * updates the year text, and setting the year text never updates the id.
     */
    private String currentacademicyearid;
    private String currentacademicyear;
    private String dob;
    private String emailID;
    /**
     * employeeName, employeecode and employeeid are three independent strings, and none is derived
     * from another.
     */
    private String employeeName;
    private String employeecode;
    private String employeeid;
    private String imagePath;
    private String mobileNo;
    private String state;
    /**
     * userID and userTypeID are kept as text, so comparing them with numbers means parsing them
     * first.
     */
    private String userID;
    private String userTypeID;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassSectionID() {
        return classSectionID;
    }

    public void setClassSectionID(String classSectionID) {
        this.classSectionID = classSectionID;
    }

    public String getClassctionName() {
        return classctionName;
    }

    public void setClassctionName(String classctionName) {
        this.classctionName = classctionName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrentacademicyear() {
        return currentacademicyear;
    }

    public String getCurrentacademicyearid() {
        return currentacademicyearid;
    }

    public void setCurrentacademicyearid(String currentacademicyearid) {
        this.currentacademicyearid = currentacademicyearid;
    }

    public void setCurrentacademicyear(String currentacademicyear) {
        this.currentacademicyear = currentacademicyear;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserTypeID() {
        return userTypeID;
    }

    public void setUserTypeID(String userTypeID) {
        this.userTypeID = userTypeID;
    }
}
