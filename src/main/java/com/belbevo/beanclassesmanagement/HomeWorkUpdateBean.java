/*
 * Pairs a class-section name with a date string, both stored as given and null until set.
 */
package com.belbevo.beanclassesmanagement;

public class HomeWorkUpdateBean {
    private String classSectionName;
    private String todayDate;

    public String getClassSectionName() {
        return classSectionName;
    }

    public void setClassSectionName(String classSectionName) {
        this.classSectionName = classSectionName;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

}
