/*
 * Mutable row of attendance data for one student: student id, name and roll number, plus an
 * attendance status id with its status name and a type id. All six are strings, stored and
 * returned unchanged, and nothing checks that statusName matches attStatusId. Fields not set stay
 * null.
 */
package com.belbevo.beanclassesteacher;

public class StudentAttendanceInfoBean {

    private String attStatusId;
    private String name;
    /**
     * rollNumber is text, so sorting by it is lexical: "10" sorts before "9".
     */
    private String rollNumber;
    private String statusName;
    private String studentId;
    private String typeId;

    public String getAttStatusId() {
        return attStatusId;
    }

    public void setAttStatusId(String attStatusId) {
        this.attStatusId = attStatusId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRollNumber() {
        return rollNumber;
    }

    public void setRollNumber(String rollNumber) {
        this.rollNumber = rollNumber;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
