/*
 * Holds className, sectionName, studentname and a date of birth as plain strings with unchecked
 * accessors.
 */
package com.belbevo.beanclassesteacher;

public class BDayBean {

    private String className;
    /**
     * The field is named dOB, but its accessors are getDOB and setDOB, so bean tools see the
     * property as DOB. The value is raw text and needs parsing before any date comparison.
     */
    private String dOB;
    private String sectionName;
    private String studentname;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }
}
