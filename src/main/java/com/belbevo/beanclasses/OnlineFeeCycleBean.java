/*
 * Holds one fee-cycle row: a period name, a component name and an amount, each as text with plain
 * accessors.
 */
package com.belbevo.beanclasses;

public class OnlineFeeCycleBean {
    private String feeperiodname;
    private String feecomponentname;
    /**
     * actualfeeamount is a String; parse it before arithmetic, and expect null until set.
     */
    private String actualfeeamount;

    public String getFeeperiodname() {
        return feeperiodname;
    }

    public void setFeeperiodname(String feeperiodname) {
        this.feeperiodname = feeperiodname;
    }

    public String getFeecomponentname() {
        return feecomponentname;
    }

    public void setFeecomponentname(String feecomponentname) {
        this.feecomponentname = feecomponentname;
    }

    public String getActualfeeamount() {
        return actualfeeamount;
    }

    public void setActualfeeamount(String actualfeeamount) {
        this.actualfeeamount = actualfeeamount;
    }
}
