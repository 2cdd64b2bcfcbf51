/*
 * Wraps one string, named as JSON, that is stored and returned without parsing.
 */
package com.belbevo.beanclasses;

public class WeeklyDayStatusBean {

    private String WeeklyJson;

    public String getWeeklyJson() {
        return WeeklyJson;
    }

    public void setWeeklyJson(String weeklyJson) {
        WeeklyJson = weeklyJson;
    }
}
