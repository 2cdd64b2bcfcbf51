/*
 * Holds four report strings; report_array and report_group_name have getters and setters, while
 * reportname and report can only be set through this class.
 */
package com.belbevo.beanclasses;

public class OnlineReportBean {

    /**
     * Held as one string; nothing here parses it into parts.
     */
    private String report_array;
    private String report_group_name;
    private String reportname;
    private String report;

    public String getReport_array() {
        return report_array;
    }

    public void setReport_array(String report_array) {
        this.report_array = report_array;
    }

    public String getReport_group_name() {
        return report_group_name;
    }

    public void setReport_group_name(String report_group_name) {
        this.report_group_name = report_group_name;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
