/*
 * Wraps a single studentList string, which is stored and returned unchanged.
 */
package com.sybetix.beanclassesbusattendance;

public class StudentListBean{
    private String studentList;

    public String getStudentList() {
        return studentList;
    }

    public void setStudentList(String studentList) {
        this.studentList = studentList;
    }
}
