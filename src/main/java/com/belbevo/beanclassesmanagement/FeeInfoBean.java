/*
 * Pairs a fee data string with from and to date strings, kept as given.
 */
package com.belbevo.beanclassesmanagement;

public class FeeInfoBean {

    private String feeData;
    /**
     * No range check is made, so feeFromDate may come after feeTodate.
     */
    private String feeFromDate;
    private String feeTodate;

    public String getFeeData() {
        return feeData;
    }

    public void setFeeData(String feeData) {
        this.feeData = feeData;
    }

    public String getFeeFromDate() {
        return feeFromDate;
    }

    public void setFeeFromDate(String feeFromDate) {
        this.feeFromDate = feeFromDate;
    }

    public String getFeeTodate() {
        return feeTodate;
    }

    public void setFeeTodate(String feeTodate) {
        this.feeTodate = feeTodate;
    }

}
