/*
 * Holds a student's profile as twenty-eight string properties covering ids, academic year, class
 * and section, contact and address details, parents' names and the class teacher. Each field has a
 * plain getter and setter; values are stored as given, nothing is parsed or validated, and an
 * unset field reads as null. Related fields are kept separately, so updating one never updates
 * another.
 */
package com.belbevo.beanclasses;

public class StudentInfoBean {

    /**
     * The accessors use this exact name, getAcademciyearid and setAcademciyearid, so callers must
     * match it.
     */
    private String academciyearid;
    /**
     * The from and to dates are independent strings; no check keeps the from date before the to
     * date.
     */
    private String academicyearfromdate;
    private String academicyeartodate;
    private String admissionNo;
    private String cityName;
    /**
     * className and classid, like sectionName and sectionid, are set independently and can
     * disagree.
     */
    private String className;
    /**
     * The three class teacher fields are stored separately from the student's own contact fields.
     */
    private String classTeacherGender;
    private String classTeacherMobileNo;
    private String classTeacherName;
    private String classid;
    private String contactNo;
    private String country;
    /**
     * Kept as text; no date format or range is checked.
     */
    private String dob;
    private String email;
    /**
     * fatherName and motherName are plain text with no format rules.
     */
    private String fatherName;
    /**
     * Stored as text only; nothing here loads the image.
     */
    private String imageURL;
    private String motherName;
    /**
     * A string, so leading zeros are kept.
     */
    private String pin;
    private String sectionName;
    private String sectionid;
    private String stateName;
    /**
     * The address parts streetAdd, cityName, stateName, country and pin are separate fields;
     * nothing combines them.
     */
    private String streetAdd;
    private String studentTypeId;
    /**
     * student_id, studentprofileid, studentTypeId and userId are four separate ids; none is
     * derived from another.
     */
    private String student_id;
    private String studentprofileid;
    private String userId;
    /**
     * The lower-case first letter gives accessors getfName and setfName, and likewise getlName and
     * setlName for lName.
     */
    private String fName;
    private String lName;

    public String getAcademciyearid() {
        return academciyearid;
    }

    public void setAcademciyearid(String academciyearid) {
        this.academciyearid = academciyearid;
    }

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

    public String getAdmissionNo() {
        return admissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassTeacherGender() {
        return classTeacherGender;
    }

    public void setClassTeacherGender(String classTeacherGender) {
        this.classTeacherGender = classTeacherGender;
    }

    public String getClassTeacherMobileNo() {
        return classTeacherMobileNo;
    }

    public void setClassTeacherMobileNo(String classTeacherMobileNo) {
        this.classTeacherMobileNo = classTeacherMobileNo;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStreetAdd() {
        return streetAdd;
    }

    public void setStreetAdd(String streetAdd) {
        this.streetAdd = streetAdd;
    }

    public String getStudentTypeId() {
        return studentTypeId;
    }

    public void setStudentTypeId(String studentTypeId) {
        this.studentTypeId = studentTypeId;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudentprofileid() {
        return studentprofileid;
    }

    public void setStudentprofileid(String studentprofileid) {
        this.studentprofileid = studentprofileid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }
}
