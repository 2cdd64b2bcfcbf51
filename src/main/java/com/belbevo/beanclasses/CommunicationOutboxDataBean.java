/*
 * Holds one outbox message as nine string properties with unchecked getters and setters; unset
 * fields read as null.
 */
package com.belbevo.beanclasses;

public class CommunicationOutboxDataBean {

    /**
     * creationDate and date are independent strings with no format enforced.
     */
    private String creationDate;
    private String date;
    private String empName;
    private String filePath;
    /**
     * Spelled with a lower-case n, so the accessors are getFilename and setFilename.
     */
    private String filename;
    private String imagePath;
    private String message;
    /**
     * Stored beside message as a separate string; neither is filled from the other.
     */
    private String reMessage;
    private String subject;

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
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

    public String getReMessage() {
        return reMessage;
    }

    public void setReMessage(String reMessage) {
        this.reMessage = reMessage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
