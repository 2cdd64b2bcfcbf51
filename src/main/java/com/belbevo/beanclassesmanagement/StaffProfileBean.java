/*
 * Holds one staff profile as twelve independent strings, covering identity, designation, image
 * path, dates, contact details and address. Each accessor reads or writes a single field with no
 * parsing or validation, and unset fields read back as null.
 */
package com.belbevo.beanclassesmanagement;

public class StaffProfileBean {

    /**
     * empId and employee_code are separate fields, and nothing here keeps them in step.
     */
    private String empId;
    private String empName;
    private String empDesignation;
    /**
     * Only a path string is kept; no image is loaded or checked here.
     */
    private String empImgPath;
    /**
     * Both dates are plain text, and no format or ordering is enforced.
     */
    private String empJoiningdate;
    /**
     * empPhonono and empMobileno are two distinct fields, so setting one leaves the other
     * untouched.
     */
    private String empPhonono;
    private String empDob;
    private String employee_code;
    private String empPersonalemailid;
    /**
     * Held as one string, and any list inside it is not split here.
     */
    private String empClasssectionteacher;
    private String empMobileno;
    private String empAddress;

    public String getEmpAddress() {
        return empAddress;
    }

    public void setEmpAddress(String empAddress) {
        this.empAddress = empAddress;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpDesignation() {
        return empDesignation;
    }

    public void setEmpDesignation(String empDesignation) {
        this.empDesignation = empDesignation;
    }

    public String getEmpImgPath() {
        return empImgPath;
    }

    public void setEmpImgPath(String empImgPath) {
        this.empImgPath = empImgPath;
    }

    public String getEmpJoiningdate() {
        return empJoiningdate;
    }

    public void setEmpJoiningdate(String empJoiningdate) {
        this.empJoiningdate = empJoiningdate;
    }

    public String getEmpPhonono() {
        return empPhonono;
    }

    public void setEmpPhonono(String empPhonono) {
        this.empPhonono = empPhonono;
    }

    public String getEmpDob() {
        return empDob;
    }

    public void setEmpDob(String empDob) {
        this.empDob = empDob;
    }

    public String getEmployee_code() {
        return employee_code;
    }

    public void setEmployee_code(String employee_code) {
        this.employee_code = employee_code;
    }

    public String getEmpPersonalemailid() {
        return empPersonalemailid;
    }

    public void setEmpPersonalemailid(String empPersonalemailid) {
        this.empPersonalemailid = empPersonalemailid;
    }

    public String getEmpClasssectionteacher() {
        return empClasssectionteacher;
    }

    public void setEmpClasssectionteacher(String empClasssectionteacher) {
        this.empClasssectionteacher = empClasssectionteacher;
    }

    public String getEmpMobileno() {
        return empMobileno;
    }

    public void setEmpMobileno(String empMobileno) {
        this.empMobileno = empMobileno;
    }

}
