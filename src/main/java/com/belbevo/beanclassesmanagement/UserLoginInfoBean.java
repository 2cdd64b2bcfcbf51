/*
 * Pairs a login info data string with two chart date strings, all stored and returned unchanged.
 */
package com.belbevo.beanclassesmanagement;

public class UserLoginInfoBean {
    private String userLoginInfoData;
    /**
     * The chart dates are independent fields, and nothing checks their order or format.
     */
    private String chartDate;
    private String chartNextDate;

    public String getUserLoginInfoData() {
        return userLoginInfoData;
    }

    public void setUserLoginInfoData(String userLoginInfoData) {
        this.userLoginInfoData = userLoginInfoData;
    }

    public String getChartDate() {
        return chartDate;
    }

    public void setChartDate(String chartDate) {
        this.chartDate = chartDate;
    }

    public String getChartNextDate() {
        return chartNextDate;
    }

    public void setChartNextDate(String chartNextDate) {
        this.chartNextDate = chartNextDate;
    }

}
