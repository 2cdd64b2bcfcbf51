/*
 * Holds one leave record as plain strings: a date range, a reason, a status with its id, an
 * approver, a rejection reason and an update value. Each accessor reads or writes exactly one
 * field, with no parsing or validation. Values are kept in whatever format the caller passes, and
 * unset fields read back as null.
 */
package com.belbevo.beanclasses;

public class StudentLeavesBean {

    /**
     * Both dates are text, and nothing here checks that leaveFromDate comes before leaveToDate.
     */
    private String leaveFromDate;
    private String leaveToDate;
    private String leaveReasion;
    private String leaveStatus;
    private String leaveAprovedBy;
    /**
     * The rejection reason is stored on its own, so it is not cleared when leaveStatus changes.
     */
    private String leaveRejectedReasion;
    private String updateDone;
    /**
     * Kept apart from leaveStatus, so the two can disagree if a caller sets only one of them.
     */
    private String leaveStatusId;

    public String getLeaveStatusId() {
        return leaveStatusId;
    }

    public void setLeaveStatusId(String leaveStatusId) {
        this.leaveStatusId = leaveStatusId;
    }



    public String getUpdateDone() {
        return updateDone;
    }

    public void setUpdateDone(String updateDone) {
        this.updateDone = updateDone;
    }

    public String getLeaveFromDate() {
        return leaveFromDate;
    }

    public void setLeaveFromDate(String leaveFromDate) {
        this.leaveFromDate = leaveFromDate;
    }

    public String getLeaveToDate() {
        return leaveToDate;
    }

    public void setLeaveToDate(String leaveToDate) {
        this.leaveToDate = leaveToDate;
    }

    public String getLeaveReasion() {
        return leaveReasion;
    }

    public void setLeaveReasion(String leaveReasion) {
        this.leaveReasion = leaveReasion;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getLeaveAprovedBy() {
        return leaveAprovedBy;
    }

    public void setLeaveAprovedBy(String leaveAprovedBy) {
        this.leaveAprovedBy = leaveAprovedBy;
    }

    public String getLeaveRejectedReasion() {
        return leaveRejectedReasion;
    }

    public void setLeaveRejectedReasion(String leaveRejectedReasion) {
        this.leaveRejectedReasion = leaveRejectedReasion;
    }


}
