/*
 * Pairs an event name with its time, both unparsed strings that read as null until set.
 */
package com.belbevo.beanclasses;

public class EventTimeBean {

    private String eventName;
    /**
     * No time format is enforced.
     */
    private String eventTime;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }
}
