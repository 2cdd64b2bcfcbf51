/*
 * Mutable holder for one homework entry as ten string fields: assignment type, class, section,
 * subject, two dates, name, description, file name and path. Setters store each argument unchanged
 * and do not parse the dates, so date and deadLineDate hold whatever text format the source used.
 * Any field not set stays null.
 */
package com.belbevo.beanclassesteacher;

public class HomeWorkBean {

    private String asignmentType;
    private String classname;
    private String date;
    /**
     * deadLineDate is independent of date; nothing here checks that the deadline falls on or after
     * the other date.
     */
    private String deadLineDate;
    private String description;
    private String homeWorkName;
    /**
     * homeworkFileName and path are separate values, and this bean never joins them into one
     * location.
     */
    private String homeworkFileName;
    private String path;
    private String sectionName;
    private String subjectName;

    public String getAsignmentType() {
        return asignmentType;
    }

    public void setAsignmentType(String asignmentType) {
        this.asignmentType = asignmentType;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeadLineDate() {
        return deadLineDate;
    }

    public void setDeadLineDate(String deadLineDate) {
        this.deadLineDate = deadLineDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public String getHomeworkFileName() {
        return homeworkFileName;
    }

    public void setHomeworkFileName(String homeworkFileName) {
        this.homeworkFileName = homeworkFileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
