/*
 * Holds one installment's name, its total paid amount and a fee cycle value, all as text with
 * plain accessors.
 */
package com.belbevo.beanclasses;

public class OnlineFeeInstallmentBean {
    private String installmentName;
    private String totalPaidamount;
    /**
     * feecycle is a single String; any structure inside it is left to callers to read.
     */
    private String feecycle;

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
    }

    public String getTotalPaidamount() {
        return totalPaidamount;
    }

    public void setTotalPaidamount(String totalPaidamount) {
        this.totalPaidamount = totalPaidamount;
    }

    public String getFeecycle() {
        return feecycle;
    }

    public void setFeecycle(String feecycle) {
        this.feecycle = feecycle;
    }
}
