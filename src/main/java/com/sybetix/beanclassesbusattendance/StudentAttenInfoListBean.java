/*
 * Holds one student's name, class name, image path and route-attendance id as strings, the same
 * four kinds of value the student list adapter reads per row. The fields are plain storage, with
 * no checks, and stay null until set.
 */
package com.sybetix.beanclassesbusattendance;

public class StudentAttenInfoListBean {
    private String stdName;
    private String stdClassName;

    public String getStdRouteAttId() {
        return stdRouteAttId;
    }

    public void setStdRouteAttId(String stdRouteAttId) {
        this.stdRouteAttId = stdRouteAttId;
    }

    private String stdImgPath;
    private String stdRouteAttId;

    public String getStdClassName() {
        return stdClassName;
    }

    public void setStdClassName(String stdClassName) {
        this.stdClassName = stdClassName;
    }

    public String getStdImgPath() {
        return stdImgPath;
    }

    public void setStdImgPath(String stdImgPath) {
        this.stdImgPath = stdImgPath;
    }

    public String getStdName() {
        return stdName;
    }

    public void setStdName(String stdName) {
        this.stdName = stdName;
    }
}
