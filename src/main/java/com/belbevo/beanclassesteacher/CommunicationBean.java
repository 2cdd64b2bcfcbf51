/*
 * Mutable holder for one message entry: its creation time, date, message text, student name and
 * subject, all as plain strings. Each setter stores its argument as given with no parsing or
 * validation, so date values stay in whatever text form the caller supplied, and any field never
 * set reads back as null.
 */
package com.belbevo.beanclassesteacher;

public class CommunicationBean {

    private String creationDatenTime;
    private String date;
    private String messageData;
    private String studentName;
    private String subject;

    public String getCreationDatenTime() {
        return creationDatenTime;
    }

    public void setCreationDatenTime(String creationDatenTime) {
        this.creationDatenTime = creationDatenTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessageData() {
        return messageData;
    }

    public void setMessageData(String messageData) {
        this.messageData = messageData;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
