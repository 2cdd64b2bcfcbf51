/*
 * Holds five strings for one staff entry (designation, emp_code, id, imgPath and name), with plain
 * accessors that store values unchecked.
 */
package com.belbevo.beanclassesmanagement;

public class StaffInfoBean {

    private String designation;
    /**
     * emp_code and id are separate strings; nothing keeps either unique or links them.
     */
    private String emp_code;
    private String id;
    /**
     * imgPath is only stored; nothing here loads or checks it.
     */
    private String imgPath;
    private String name;

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
