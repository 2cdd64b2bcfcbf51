/*
 * Pairs an event name with its date, both stored as given and read back as null until set.
 */
package com.belbevo.beanclasses;

public class TodayNotificationDataBean {
    private String eventName;
    private String todayEventDate;

    public String getTodayEventDate() {
        return todayEventDate;
    }

    public void setTodayEventDate(String todayEventDate) {
        this.todayEventDate = todayEventDate;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
