/*
 * Holds attendance counts for the current month and in total, each kept as a String rather than a
 * number, with one getter and setter per field. Nothing here computes or checks the values: a
 * present count need not fit within the working days, and no field is derived from another.
 * Callers that do arithmetic must parse each value themselves, for example Integer.parseInt on
 * current_month_present_day, and must handle null and non-numeric text.
 */
package com.belbevo.beanclasses;

public class AttendanceInfoBean {

   /**
    * Declared apart from the rest but handled like them; its accessors sit at the end of the
    * class.
    */
   private String current_month_absent_day;

    private  String current_month_holiday;
    private  String current_month_leave_day;
    private   String current_month_present_day;
    private  String current_month_workingday;
    private  String total_present_day;
    private String total_working_day;

    public String getCurrent_month_holiday() {
        return current_month_holiday;
    }

    public void setCurrent_month_holiday(String current_month_holiday) {
        this.current_month_holiday = current_month_holiday;
    }

    public String getCurrent_month_leave_day() {
        return current_month_leave_day;
    }

    public void setCurrent_month_leave_day(String current_month_leave_day) {
        this.current_month_leave_day = current_month_leave_day;
    }

    public String getCurrent_month_present_day() {
        return current_month_present_day;
    }

    public void setCurrent_month_present_day(String current_month_present_day) {
        this.current_month_present_day = current_month_present_day;
    }

    public String getCurrent_month_workingday() {
        return current_month_workingday;
    }

    public void setCurrent_month_workingday(String current_month_workingday) {
        this.current_month_workingday = current_month_workingday;
    }

    public String getTotal_present_day() {
        return total_present_day;
    }

    public void setTotal_present_day(String total_present_day) {
        this.total_present_day = total_present_day;
    }

    public String getTotal_working_day() {
        return total_working_day;
    }

    public void setTotal_working_day(String total_working_day) {
        this.total_working_day = total_working_day;
    }

    public String getCurrent_month_absent_day() {
        return current_month_absent_day;
    }

    public void setCurrent_month_absent_day(String current_month_absent_day) {
        this.current_month_absent_day = current_month_absent_day;
    }
}
