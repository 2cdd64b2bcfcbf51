/*
 * Holds an event's date, name and holiday marker as strings, unset ones reading as null.
 */
package com.belbevo.beanclassesmanagement;

public class EventDataBean {
    private String eventdate;
    private String eventname;
    /**
     * isHoliday is text, not a boolean, so callers test its contents rather than a truth value.
     */
    private String isHoliday;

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
