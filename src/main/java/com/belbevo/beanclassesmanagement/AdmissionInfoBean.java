/*
 * Pairs an admission data string with two chart date strings, all kept exactly as given.
 */
package com.belbevo.beanclassesmanagement;

public class AdmissionInfoBean {

    private String admissionData;
    /**
     * chartDate and chartNextDate are independent; nothing here derives one from the other or
     * checks their order.
     */
    private String chartDate;
    private String chartNextDate;

    public String getChartNextDate() {
        return chartNextDate;
    }

    public void setChartNextDate(String chartNextDate) {
        this.chartNextDate = chartNextDate;
    }

    public String getAdmissionData() {
        return admissionData;
    }

    public String getChartDate() {
        return chartDate;
    }

    public void setChartDate(String chartDate) {
        this.chartDate = chartDate;
    }

    public void setAdmissionData(String admissionData) {
        this.admissionData = admissionData;
    }

}
