/*
 * Holds one homework entry as nine string properties with plain getters and setters; nothing is
 * parsed or checked, and unset fields read as null.
 */
package com.belbevo.beanclasses;

public class HomeWorkBean {

    /**
     * Free text; no allowed set of types is checked here.
     */
    private String assignmentType;
    /**
     * date and deadline are separate unparsed strings; no order between them is enforced.
     */
    private String date;
    private String deadline;
    private String description;
    /**
     * homeworkFileName and path are stored independently; nothing here joins them into a full
     * location.
     */
    private String homeworkFileName;
    private String id;
    /**
     * name and subjectName are distinct fields, each set on its own.
     */
    private String name;
    private String path;
    private String subjectName;

    public String getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHomeworkFileName() {
        return homeworkFileName;
    }

    public void setHomeworkFileName(String homeworkFileName) {
        this.homeworkFileName = homeworkFileName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
