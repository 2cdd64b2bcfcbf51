/*
 * Mutable holder for eleven strings describing one homework entry, each with a plain getter and
 * setter and no cross-field logic. Values are stored exactly as passed, null included, and a new
 * instance has every field null.
 */
package com.belbevo.beanclassesmanagement;

public class HomeWorkBean {

    /**
     * assignmentType is free text; no fixed set of types is enforced here.
     */
    private String assignmentType;
    /**
     * className, sectionName and subjectName are separate strings; nothing checks that they belong
     * together.
     */
    private String className;
    /**
     * createDate and homeworkDeadline are raw text, so comparing them needs parsing by the caller;
     * nothing keeps the deadline after the create date.
     */
    private String createDate;
    private String createdByName;
    private String description;
    private String homeworkDeadline;
    /**
     * homeworkId is a string, so numeric comparison needs parsing by the caller.
     */
    private String homeworkId;
    private String homeworkname;
    /**
     * path is only stored; nothing here opens it or checks that it exists.
     */
    private String path;
    private String sectionName;
    private String subjectName;

    public String getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHomeworkDeadline() {
        return homeworkDeadline;
    }

    public void setHomeworkDeadline(String homeworkDeadline) {
        this.homeworkDeadline = homeworkDeadline;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkname() {
        return homeworkname;
    }

    public void setHomeworkname(String homeworkname) {
        this.homeworkname = homeworkname;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSectionName() {
        return sectionName;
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
