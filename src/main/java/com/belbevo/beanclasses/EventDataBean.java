/*
 * Holds one event's date, holiday flag and name as text through plain accessors.
 */
package com.belbevo.beanclasses;

public class EventDataBean {
    private String eventdate;
    /**
     * isHoliday is a String, not a boolean, so callers compare its text; it is null until set.
     */
    private String isHoliday;
    private String eventname;

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }
}
