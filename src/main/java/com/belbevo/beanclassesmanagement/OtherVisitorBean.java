/*
 * Mutable holder for eight strings of one visitor entry, with plain accessors and no validation;
 * every field is null until set.
 */
package com.belbevo.beanclassesmanagement;

public class OtherVisitorBean {

    private String address;
    /**
     * intime and outtime are raw text; nothing parses them or keeps outtime after intime, and
     * outtime stays null until its setter runs.
     */
    private String intime;
    /**
     * mobileno is a string, so leading zeros or a plus sign survive, and no format is checked.
     */
    private String mobileno;
    private String name;
    private String outtime;
    private String passno;
    private String purpose;
    /**
     * staffFullName is one string; nothing links it to a staff id.
     */
    private String staffFullName;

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

    public String getStaffFullName() {
        return staffFullName;
    }

    public void setStaffFullName(String staffFullName) {
        this.staffFullName = staffFullName;
    }
}
