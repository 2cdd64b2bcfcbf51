/*
 * Holds one event's date, name and holiday flag, each kept as a string exactly as set, with no
 * parsing or validation; fields never set read back as null.
 */
package com.belbevo.beanclassesteacher;

public class EventDataBean {

	private String eventdate;
	private String eventname;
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
