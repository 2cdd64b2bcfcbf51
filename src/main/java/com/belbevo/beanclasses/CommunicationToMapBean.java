/*
 * Holds a single key and value, both Strings, set and read through plain accessors.
 */
package com.belbevo.beanclasses;

public class CommunicationToMapBean {

    /**
     * Neither part is checked, so a null or repeated key is stored as given.
     */
    private String communicationToMapKey;
    private String communicationToMapValue;

    public String getCommunicationToMapKey() {
        return communicationToMapKey;
    }

    public void setCommunicationToMapKey(String communicationToMapKey) {
        this.communicationToMapKey = communicationToMapKey;
    }

    public String getCommunicationToMapValue() {
        return communicationToMapValue;
    }

    public void setCommunicationToMapValue(String communicationToMapValue) {
        this.communicationToMapValue = communicationToMapValue;
    }
}
