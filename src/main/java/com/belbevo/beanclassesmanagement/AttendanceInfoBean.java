/*
 * Pairs an attendance data string with two chart date strings, all stored and returned unchanged.
 */
package com.belbevo.beanclassesmanagement;

public class AttendanceInfoBean {
    private String attendanceData;
    /**
     * The two chart dates are separate fields, and no order or format between them is enforced.
     */
    private String chartDate;
    private String chartNextDate;

    public String getAttendanceData() {
        return attendanceData;
    }

    public void setAttendanceData(String attendanceData) {
        this.attendanceData = attendanceData;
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
