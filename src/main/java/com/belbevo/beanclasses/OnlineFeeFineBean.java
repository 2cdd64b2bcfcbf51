/*
 * Holds fine data as five Strings: a payable amount, due days, a paid amount, a name and an array
 * value, each with a plain getter and setter.
 */
package com.belbevo.beanclasses;

public class OnlineFeeFineBean {

    private String finapayable;
    private String duedays;
    private String finepaid;
    private String finename;
    /**
     * finearray is one String, not a list, and nothing here splits it; due days and amounts need
     * parsing before use.
     */
    private String finearray;


    public String getDuedays() {
        return duedays;
    }

    public void setDuedays(String duedays) {
        this.duedays = duedays;
    }

    public String getFinapayable() {
        return finapayable;
    }

    public void setFinapayable(String finapayable) {
        this.finapayable = finapayable;
    }

    public String getFinepaid() {
        return finepaid;
    }

    public void setFinepaid(String finepaid) {
        this.finepaid = finepaid;
    }

    public String getFinename() {
        return finename;
    }

    public void setFinename(String finename) {
        this.finename = finename;
    }

    public String getFinearray() {
        return finearray;
    }

    public void setFinearray(String finearray) {
        this.finearray = finearray;
    }

}
