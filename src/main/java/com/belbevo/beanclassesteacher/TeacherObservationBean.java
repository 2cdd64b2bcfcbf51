/*
 * Mutable record of one observation as three strings: who carried out the inspection, its date and
 * its type. Values are stored as given, the date stays unparsed text, and unset fields read as
 * null.
 */
package com.belbevo.beanclassesteacher;

public class TeacherObservationBean {

    private String inspectionBy;
    private String inspectionDate;
    private String inspectionType;

    public String getInspectionBy() {
        return inspectionBy;
    }

    public void setInspectionBy(String inspectionBy) {
        this.inspectionBy = inspectionBy;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(String inspectionType) {
        this.inspectionType = inspectionType;
    }
}
