/*
 * Holds an employee's contact details, image path, and assigned route and vehicle as plain
 * strings, each with a getter and a setter. Every field is null until set, and no setter checks or
 * converts its value.
 */
package com.sybetix.beanclassesbusattendance;

public class TeacherInfoBean {

    private String address;
    private String emailID;
    private String employeeName;
    private String employeeid;
    /**
     * The image path is stored exactly as given; nothing here loads or checks it.
     */
    private String imagePath;
    private String mobileNo;
    /**
     * The route id and name are separate fields set independently, so nothing here keeps them in
     * step; the vehicle id and name below work the same way.
     */
    private String routeId;
    private String routeName;
    private String vechicaleId;
    private String vechicaleName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getVechicaleId() {
        return vechicaleId;
    }

    public void setVechicaleId(String vechicaleId) {
        this.vechicaleId = vechicaleId;
    }

    public String getVechicaleName() {
        return vechicaleName;
    }

    public void setVechicaleName(String vechicaleName) {
        this.vechicaleName = vechicaleName;
    }
}
