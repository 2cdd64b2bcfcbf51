/*
 * Carries one student leave record: the student and class details, the date range and reason, the
 * status, and who acted on it, when and with what remarks. Every field is a string stored exactly
 * as given, so dates are not parsed and nothing checks that the from date comes before the to
 * date. Each getter returns what its setter last stored, or null if it was never set.
 */
package com.belbevo.beanclassesteacher;

public class StudentLeavesBean {

	private String studentname;
	private String fromdate;
	private String todate;
	private String statusname;
	private String classname;
	private String sectionname;
	private String reason;
	/**
	 * The three approve_reject fields are independent strings, so setting one does not fill or
	 * clear the other two.
	 */
	private String approve_reject_on;
	private String approve_reject_remarks;
	private String approve_reject_by;
	private String id;
	/**
	 * statusname and the status_array name and id pair are held separately, and nothing here keeps
	 * them consistent, so a caller that sets one must set the others itself.
	 */
	private String status_array_Name;
	private String status_array_Id;

	public String getStatus_array_Id() {
		return status_array_Id;
	}

	public void setStatus_array_Id(String status_array_Id) {
		this.status_array_Id = status_array_Id;
	}

	public String getStatus_array_Name() {
		return status_array_Name;
	}

	public void setStatus_array_Name(String status_array_Name) {
		this.status_array_Name = status_array_Name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getApprove_reject_on() {
		return approve_reject_on;
	}

	public void setApprove_reject_on(String approve_reject_on) {
		this.approve_reject_on = approve_reject_on;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getSectionname() {
		return sectionname;
	}

	public void setSectionname(String sectionname) {
		this.sectionname = sectionname;
	}

	public String getApprove_reject_by() {
		return approve_reject_by;
	}

	public void setApprove_reject_by(String approve_reject_by) {
		this.approve_reject_by = approve_reject_by;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public String getStudentname() {
		return studentname;
	}

	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}

	public String getApprove_reject_remarks() {
		return approve_reject_remarks;
	}

	public void setApprove_reject_remarks(String approve_reject_remarks) {
		this.approve_reject_remarks = approve_reject_remarks;
	}

}
