/*
 * Mutable, serializable holder for twenty-one strings describing one student, with accessors that
 * store and return values unchecked. Each field starts null, and nothing derives one field from
 * another.
 */
package com.belbevo.beanclassesmanagement;

/**
 * java.io.Serializable adds no methods; serialization writes every non-transient field, and all
 * fields here are Strings, which are themselves serializable.
 */
public class StudentDetailBean implements java.io.Serializable {

    /**
     * academicyearid is a plain string; nothing ties it to a particular year range.
     */
    private String academicyearid;
    /**
     * address, city and state are separate free-text parts; nothing here builds a combined address
     * from them.
     */
    private String address;
    private String city;
    /**
     * classid and classname, like sectionid and sectionname, are stored separately; nothing checks
     * that an id matches its name.
     */
    private String classid;
    private String classname;
    /**
     * dob is raw text; no format is checked.
     */
    private String dob;
    private String enrollmentno;
    /**
     * The father and mother contact fields are six independent strings; none is required, and no
     * email or phone format is checked.
     */
    private String father_emailid;
    private String fathername;
    private String fatherphoneno;
    /**
     * image_path is only stored; nothing here opens or checks it.
     */
    private String image_path;
    /**
     * mobileno and the two parent phone numbers are strings, so leading zeros and a plus sign
     * survive unchanged.
     */
    private String mobileno;
    private String mother_emailid;
    private String mothername;
    private String motherphoneno;
    private String name;
    private String sectionid;
    private String sectionname;
    private String state;
    /**
     * studentId, studentprofileid and enrollmentno are three separate identifiers kept as text;
     * nothing keeps them unique or related.
     */
    private String studentId;
    private String studentprofileid;

    public String getAcademicyearid() {
        return academicyearid;
    }

    public void setAcademicyearid(String academicyearid) {
        this.academicyearid = academicyearid;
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

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEnrollmentno() {
        return enrollmentno;
    }

    public void setEnrollmentno(String enrollmentno) {
        this.enrollmentno = enrollmentno;
    }

    public String getFather_emailid() {
        return father_emailid;
    }

    public void setFather_emailid(String father_emailid) {
        this.father_emailid = father_emailid;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getFatherphoneno() {
        return fatherphoneno;
    }

    public void setFatherphoneno(String fatherphoneno) {
        this.fatherphoneno = fatherphoneno;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getMother_emailid() {
        return mother_emailid;
    }

    public void setMother_emailid(String mother_emailid) {
        this.mother_emailid = mother_emailid;
    }

    public String getMothername() {
        return mothername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    public String getMotherphoneno() {
        return motherphoneno;
    }

    public void setMotherphoneno(String motherphoneno) {
        this.motherphoneno = motherphoneno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentprofileid() {
        return studentprofileid;
    }

    public void setStudentprofileid(String studentprofileid) {
        this.studentprofileid = studentprofileid;
    }
}
