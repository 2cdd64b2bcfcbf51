/*
 * Describes one student entry in a family list through twelve string properties, a mix of ids and
 * display names, each with a plain getter and setter. Values are stored as given, so an unset
 * field reads as null and nothing keeps ids and names in agreement.
 */
package com.belbevo.beanclasses;

public class FamilyListBean {

    private String academicyearid;
    /**
     * class_name and classid are set separately; changing one does not update the other.
     */
    private String class_name;
    private String classid;
    private String enrollmentno;
    /**
     * family_userid and userid are distinct fields with independent setters.
     */
    private String family_userid;
    private String name;
    /**
     * The same holds for section_name and sectionid.
     */
    private String section_name;
    private String sectionid;
    private String studentid;
    /**
     * studentid, studentprofileid and studenttypeid are three separate strings; none is derived
     * from another.
     */
    private String studentprofileid;
    private String studenttypeid;
    private String userid;

    public String getAcademicyearid() {
        return academicyearid;
    }

    public void setAcademicyearid(String academicyearid) {
        this.academicyearid = academicyearid;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getEnrollmentno() {
        return enrollmentno;
    }

    public void setEnrollmentno(String enrollmentno) {
        this.enrollmentno = enrollmentno;
    }

    public String getFamily_userid() {
        return family_userid;
    }

    public void setFamily_userid(String family_userid) {
        this.family_userid = family_userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStudentprofileid() {
        return studentprofileid;
    }

    public void setStudentprofileid(String studentprofileid) {
        this.studentprofileid = studentprofileid;
    }

    public String getStudenttypeid() {
        return studenttypeid;
    }

    public void setStudenttypeid(String studenttypeid) {
        this.studenttypeid = studenttypeid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
