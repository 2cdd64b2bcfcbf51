/*
 * Mutable record of one remark about a student: category, class, section, student name,
 * enrollnmentNo, remark type, date and text, all kept as strings. Setters store their arguments as
 * given and getters return them unchanged. No field is validated, trimmed or parsed, and a field
 * never set reads back as null.
 */
package com.belbevo.beanclassesteacher;

public class RemarksBean {

    /**
     * category and remarkType are separate strings; setting one does not affect the other.
     */
    private String category;
    private String className;
    private String enrollnmentNo;
    private String remarkType;
    private String remarksDate;
    /**
     * remarks holds the remark text itself, while remarksDate holds its date as unparsed text.
     */
    private String remarks;
    private String sectionName;
    private String studentName;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getEnrollnmentNo() {
        return enrollnmentNo;
    }

    public void setEnrollnmentNo(String enrollnmentNo) {
        this.enrollnmentNo = enrollnmentNo;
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

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
