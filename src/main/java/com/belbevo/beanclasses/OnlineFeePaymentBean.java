/*
 * Pairs an installment value with a total amount, both as text through plain accessors.
 */
package com.belbevo.beanclasses;

public class OnlineFeePaymentBean {
    private String feeInstallment;
    /**
     * totalAmount is text; parse it before any sum.
     */
    private String totalAmount;

    public String getFeeInstallment() {
        return feeInstallment;
    }

    public void setFeeInstallment(String feeInstallment) {
        this.feeInstallment = feeInstallment;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
