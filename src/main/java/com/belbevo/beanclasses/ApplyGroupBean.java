/*
 * Groups a date range and a status with a list of ApplyChildBean entries; every value is held as
 * given with no checks.
 */
package com.belbevo.beanclasses;

import java.util.ArrayList;

public class ApplyGroupBean {

    private String fromDate;
    private ArrayList<ApplyChildBean> items;
    private String status;
    private String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public ArrayList<ApplyChildBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ApplyChildBean> items) {
        this.items = items;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
