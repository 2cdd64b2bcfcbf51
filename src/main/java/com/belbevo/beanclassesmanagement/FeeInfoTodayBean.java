/*
 * Pairs a fee data string with a current-date string; neither is parsed or checked.
 */
package com.belbevo.beanclassesmanagement;

public class FeeInfoTodayBean {
    private String feeTodayData;
    private String currentDate;

    public String getFeeTodayData() {
        return feeTodayData;
    }

    public void setFeeTodayData(String feeTodayData) {
        this.feeTodayData = feeTodayData;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

}
