/*
 * Records one observation entry: a teacher name and teacheCode, the inspection type, the inspector
 * and the inspection date, plus a current-date string. All fields are plain strings with one
 * getter and setter each, and unset ones read as null.
 */
package com.belbevo.beanclassesmanagement;

public class AdminObservationBean {

    private String teacherName;
    private String teacheCode;
    private String inspectionType;
    private String inspectionBy;
    /**
     * Dates are text, and no format is checked here.
     */
    private String inspectionDate;
    /**
     * Stored separately from inspectionDate; nothing here links or compares the two dates.
     */
    private String currentDate;

    public String getCurrentDate() {
        return currentDate;

    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacheCode() {
        return teacheCode;
    }

    public void setTeacheCode(String teacheCode) {
        this.teacheCode = teacheCode;
    }

    public String getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(String inspectionType) {
        this.inspectionType = inspectionType;
    }

    public String getInspectionBy() {
        return inspectionBy;
    }

    public void setInspectionBy(String inspectionBy) {
        this.inspectionBy = inspectionBy;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }
}
