/*
 * Holds count, fromDate and toDate as plain strings behind unchecked accessors.
 */
package com.belbevo.beanclassesmanagement;

public class GraphDateBean {

    /**
     * count is text, not a number, so callers must parse it before any arithmetic; nothing keeps
     * fromDate before toDate.
     */
    private String count;
    private String fromDate;
    private String toDate;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
