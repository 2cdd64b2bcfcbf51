/*
 * Holds one student's name and id as a mutable pair with plain getters and setters; both fields
 * are package-private, so same-package code can also read and write them directly.
 */
package com.belbevo.beanclassesteacher;

public class CommunicationMultiSelectionBean {

    String communicationStudentName;
    String communicationStudentId;

    public String getCommunicationStudentName() {
        return communicationStudentName;
    }

    public void setCommunicationStudentName(String communicationStudentName) {
        this.communicationStudentName = communicationStudentName;
    }

    public String getCommunicationStudentId() {
        return communicationStudentId;
    }

    public void setCommunicationStudentId(String communicationStudentId) {
        this.communicationStudentId = communicationStudentId;
    }
}
