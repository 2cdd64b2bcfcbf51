/*
 * Mutable record of one leave request as ten strings: id, employee code and name, from and to
 * dates, reason, remark, status, approval name and creation time. The accessors keep the
 * underscore field names, as in getEmployee_code. Setters store values as given and do not parse
 * the dates, so fromdate and todate are never compared and may be in any order. Unset fields read
 * as null.
 */
package com.belbevo.beanclassesteacher;

public class TchLeavesBean {

    private String approval_name;
    private String creation_date_time;
    private String employee_code;
    private String employee_name;
    private String fromdate;
    private String id;
    private String reason;
    /**
     * reason and remark are separate fields; neither is ever copied into the other.
     */
    private String remark;
    private String status;
    /**
     * todate is text, so a day count between fromdate and todate has to be worked out by the
     * caller after parsing both.
     */
    private String todate;

    public String getApproval_name() {
        return approval_name;
    }

    public void setApproval_name(String approval_name) {
        this.approval_name = approval_name;
    }

    public String getCreation_date_time() {
        return creation_date_time;
    }

    public void setCreation_date_time(String creation_date_time) {
        this.creation_date_time = creation_date_time;
    }

    public String getEmployee_code() {
        return employee_code;
    }

    public void setEmployee_code(String employee_code) {
        this.employee_code = employee_code;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }
}
