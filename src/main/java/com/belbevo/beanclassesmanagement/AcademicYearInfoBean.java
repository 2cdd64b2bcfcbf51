/*
 * Describes one academic year with a name, an id and a default marker, all strings set and read
 * without checks.
 */
package com.belbevo.beanclassesmanagement;

public class AcademicYearInfoBean {
    private String academicYearName;
    /**
     * The default marker is a string, not a boolean, so callers must compare its text to tell
     * whether this year is the default.
     */
    private String academicYearDefault;
    private String academicYearId;

    public String getAcademicYearName() {
        return academicYearName;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }

    public String getAcademicYearDefault() {
        return academicYearDefault;
    }

    public void setAcademicYearDefault(String academicYearDefault) {
        this.academicYearDefault = academicYearDefault;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }
}
