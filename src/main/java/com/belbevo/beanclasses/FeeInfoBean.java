/*
 * Holds one fee row as six Strings: an update time, a component name, payable, paid and total
 * payable amounts, and a period name. Each getter and setter stores the value unchanged.
 */
package com.belbevo.beanclasses;

public class FeeInfoBean {
    private String updatedOn;
    private String componentName;
    /**
     * Amounts are text and no sum is kept in step, so these may disagree with totalPayableAmount;
     * callers parse them, for example with new BigDecimal of the text, before arithmetic.
     */
    private String payableAmount;
    private String totalPaidAmount;
    private String totalPayableAmount;
    private String periodName;

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public void setTotalPaidAmount(String totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public String getTotalPayableAmount() {
        return totalPayableAmount;
    }

    public void setTotalPayableAmount(String totalPayableAmount) {
        this.totalPayableAmount = totalPayableAmount;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }
}
