/*
 * Holds one bus stop's id, name, student and time as plain strings, each set separately and null
 * until set. There is no validation or conversion.
 */
package com.sybetix.beanclassesbusattendance;

public class BusStopInfoBean {

    private String busStopId;
    private String busStopName;
    private String busStopStudent;
    /**
     * The time is stored as a string in whatever format it is given; nothing here parses it.
     */
    private String busStopTime;

    public String getBusStopId() {
        return busStopId;
    }

    public void setBusStopId(String busStopId) {
        this.busStopId = busStopId;
    }

    public String getBusStopName() {
        return busStopName;
    }

    public void setBusStopName(String busStopName) {
        this.busStopName = busStopName;
    }

    public String getBusStopStudent() {
        return busStopStudent;
    }

    public void setBusStopStudent(String busStopStudent) {
        this.busStopStudent = busStopStudent;
    }

    public String getBusStopTime() {
        return busStopTime;
    }

    public void setBusStopTime(String busStopTime) {
        this.busStopTime = busStopTime;
    }
}
