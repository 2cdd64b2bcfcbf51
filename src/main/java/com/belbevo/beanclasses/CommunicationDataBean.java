/*
 * Carries one communication message record as thirteen string properties, each read and written
 * through plain getters and setters. Nothing here validates, parses or relates the fields; an
 * unset field reads as null.
 */
package com.belbevo.beanclasses;

public class CommunicationDataBean {

    /**
     * A separate field from id; the two are set independently and need not match.
     */
    private String communicationId;
    private String communicationStudentId;
    /**
     * creationDate and date are separate strings; neither is derived from the other.
     */
    private String creationDate;
    private String date;
    private String empName;
    /**
     * fileName and filePath are stored independently; nothing joins or checks them.
     */
    private String fileName;
    private String filePath;
    private String id;
    /**
     * Stored as text only; nothing here loads the image.
     */
    private String imagePath;
    private String message;
    /**
     * Free text, distinct from status; no set of allowed values is enforced for either.
     */
    private String offLineStatus;
    private String status;
    private String subject;

    public String getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    public String getCommunicationStudentId() {
        return communicationStudentId;
    }

    public void setCommunicationStudentId(String communicationStudentId) {
        this.communicationStudentId = communicationStudentId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOffLineStatus() {
        return offLineStatus;
    }

    public void setOffLineStatus(String offLineStatus) {
        this.offLineStatus = offLineStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
