/*
 * Holds fee data for one row as text labels and float amounts, with one float set named per fee
 * and another per component. Fields and accessors are interleaved rather than grouped, but each
 * field has exactly one getter and one setter, and each stores the value as given. The class
 * computes nothing: a total payable amount follows from the other floats only if the caller sets
 * it so.
 */
package com.belbevo.beanclasses;

public class FeeInfoBeanNew {

    private String updatedOn;
    private String componentname;
    private String installmentname;
    private String period_name;
    /**
     * float amounts start at 0.0f, so an unset amount reads as zero rather than null and cannot be
     * told apart from a real zero.
     */
    private float totalpaidfeeComponent;

    private float payablefeeComponent;

    private float totalpayablefeeComponent;

    public String getInstallment_intimate_date() {
        return installment_intimate_date;
    }

    public void setInstallment_intimate_date(String installment_intimate_date) {
        this.installment_intimate_date = installment_intimate_date;
    }

    private String installment_intimate_date;

    /**
     * A float keeps about seven significant digits, so setting 123456.78f holds 123456.78125
     * internally; amounts with more digits lose their cents.
     */
    private float payablefee;

    private float totalpayablefee;

    public String getFeeinstallmentarray() {
        return feeinstallmentarray;
    }

    public void setFeeinstallmentarray(String feeinstallmentarray) {
        this.feeinstallmentarray = feeinstallmentarray;
    }

    /**
     * Kept as a single String; nothing here splits or parses it.
     */
    private String feeinstallmentarray;

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getInstallmentname() {
        return installmentname;
    }

    public void setInstallmentname(String installmentname) {
        this.installmentname = installmentname;
    }

    /**
     * The matching setter sits further down, next to componentname's accessors.
     */
    public String getPeriod_name() {
        return period_name;
    }

    private float totalpaidfee;

    public float getTotalpaidfee() {
        return totalpaidfee;
    }

    public void setTotalpaidfee(float totalpaidfee) {
        this.totalpaidfee = totalpaidfee;
    }

    public float getPayablefee() {
        return payablefee;
    }

    public void setPayablefee(float payablefee) {
        this.payablefee = payablefee;
    }

    public float getTotalpayablefee() {
        return totalpayablefee;
    }

    public void setTotalpayablefee(float totalpayablefee) {
        this.totalpayablefee = totalpayablefee;
    }

    public float getTotalpaidfeeComponent() {
        return totalpaidfeeComponent;
    }

    public void setTotalpaidfeeComponent(float totalpaidfeeComponent) {
        this.totalpaidfeeComponent = totalpaidfeeComponent;
    }

    public float getPayablefeeComponent() {
        return payablefeeComponent;
    }

    public void setPayablefeeComponent(float payablefeeComponent) {
        this.payablefeeComponent = payablefeeComponent;
    }

    public float getTotalpayablefeeComponent() {
        return totalpayablefeeComponent;
    }

    public void setTotalpayablefeeComponent(float totalpayablefeeComponent) {
        this.totalpayablefeeComponent = totalpayablefeeComponent;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public String getComponentname() {
        return componentname;
    }

    public void setComponentname(String componentname) {
        this.componentname = componentname;
    }
}
