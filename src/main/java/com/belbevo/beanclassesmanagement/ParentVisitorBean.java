/*
 * Mutable holder for ten strings of one visitor entry, with the same eight fields as
 * OtherVisitorBean plus relation and studentFullName. Accessors store and return values as given,
 * with no checks, and each field is null until set.
 */
package com.belbevo.beanclassesmanagement;

public class ParentVisitorBean {

    private String address;
    /**
     * intime and outtime are raw text; nothing parses them or keeps outtime after intime.
     */
    private String intime;
    private String mobileno;
    private String name;
    private String outtime;
    /**
     * passno is text, so leading zeros survive, and nothing checks it for uniqueness.
     */
    private String passno;
    private String purpose;
    /**
     * relation is free text; no fixed set of values is enforced.
     */
    private String relation;
    private String staffFullName;
    /**
     * staffFullName and studentFullName are plain strings with no link to any id.
     */
    private String studentFullName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getPassno() {
        return passno;
    }

    public void setPassno(String passno) {
        this.passno = passno;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getStaffFullName() {
        return staffFullName;
    }

    public void setStaffFullName(String staffFullName) {
        this.staffFullName = staffFullName;
    }

    public String getStudentFullName() {
        return studentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        this.studentFullName = studentFullName;
    }
}
