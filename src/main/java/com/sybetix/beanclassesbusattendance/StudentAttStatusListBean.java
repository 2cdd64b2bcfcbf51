/*
 * Pairs a status id with a student route-attendance id; the student list adapter treats status "1"
 * with a matching id as Present.
 */
package com.sybetix.beanclassesbusattendance;

public class StudentAttStatusListBean {
    private String statusId;
    private String studentRouteAttId;

    public String getStudentRouteAttId() {
        return studentRouteAttId;
    }

    public void setStudentRouteAttId(String studentRouteAttId) {
        this.studentRouteAttId = studentRouteAttId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }
}
