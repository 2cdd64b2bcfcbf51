/*
 * Holds one remark record as six string properties with plain getters and setters; nothing is
 * validated, and unset fields read as null.
 */
package com.belbevo.beanclasses;

public class RemarksBean {

    /**
     * category and remarkType are separate strings with no allowed values enforced.
     */
    private String category;
    private String createdby;
    private String id;
    private String remarkType;
    /**
     * Kept as text; no date format is enforced.
     */
    private String remarksDate;
    /**
     * Holds the remark text itself, separate from remarksDate.
     */
    private String remarks;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemarkType() {
        return remarkType;
    }

    public void setRemarkType(String remarkType) {
        this.remarkType = remarkType;
    }

    public String getRemarksDate() {
        return remarksDate;
    }

    public void setRemarksDate(String remarksDate) {
        this.remarksDate = remarksDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
