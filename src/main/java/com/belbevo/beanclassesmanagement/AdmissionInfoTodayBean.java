/*
 * Pairs two strings, admissionTodayData and currentDate, behind plain accessors; nothing checks
 * the data against the date, and both stay null until set.
 */
package com.belbevo.beanclassesmanagement;

public class AdmissionInfoTodayBean {

    private String admissionTodayData;
    private String currentDate;

    public String getAdmissionTodayData() {
        return admissionTodayData;
    }

    public void setAdmissionTodayData(String admissionTodayData) {
        this.admissionTodayData = admissionTodayData;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
