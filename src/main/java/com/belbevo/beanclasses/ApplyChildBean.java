/*
 * Carries three text values, a reason, who updated and update remarks, through plain accessors
 * that check nothing about content.
 */
package com.belbevo.beanclasses;

public class ApplyChildBean {

    /**
     * All fields start null; setters store whatever they get, including null or empty text.
     */
    private String reason;
    private String updatedby;
    private String updateremarks;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(String updatedby) {
        this.updatedby = updatedby;
    }

    public String getUpdateremarks() {
        return updateremarks;
    }

    public void setUpdateremarks(String updateremarks) {
        this.updateremarks = updateremarks;
    }
}
