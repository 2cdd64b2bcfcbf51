/*
 * Mutable record of one communication item, held as twelve flat string fields: two ids, two dates,
 * a sender name, an attachment file name and path, an image path, the message, the subject and two
 * status values. Every setter stores its argument unchanged and every getter returns the stored
 * reference. The bean does no parsing, trimming or null checking, so any field not set stays null.
 */
package com.belbevo.beanclassesteacher;

public class CommunicationDataBean {

    private String communicationId;
    private String communicationTeacherId;
    /**
     * creationDate and date are independent; setting one never fills or changes the other, so
     * callers must set each one they need.
     */
    private String creationDate;
    private String date;
    private String empName;
    /**
     * The file name and the file path are stored apart and nothing here joins them, so a caller
     * that wants a full location must combine them itself.
     */
    private String filename;
    private String filepath;
    private String imagePath;
    private String message;
    /**
     * offLineStatus and status are separate strings with no link between them; each holds only
     * what its own setter last received.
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

    public String getCommunicationTeacherId() {
        return communicationTeacherId;
    }

    public void setCommunicationTeacherId(String communicationTeacherId) {
        this.communicationTeacherId = communicationTeacherId;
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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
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
