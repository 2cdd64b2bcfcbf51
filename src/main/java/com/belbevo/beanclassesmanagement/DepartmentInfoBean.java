/*
 * Holds a deptId and a deptName as plain strings; setters store values unchecked, and getters
 * return them, or null if never set.
 */
package com.belbevo.beanclassesmanagement;

public class DepartmentInfoBean {

    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
