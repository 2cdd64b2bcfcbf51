/*
 * Holds attendance counts and percentages for present, absent and leave as six int properties with
 * plain accessors.
 */
package com.belbevo.beanclasses;

public class GraphDataBean {

    /**
     * Percentages are stored, not computed from the counts, so callers must set both; each int
     * defaults to 0, and any value, including negative or over 100, is accepted.
     */
    private int absentpercentage;
    private int absent;
    private int leavepercentage;
    private int leave;
    private int presentpercentage;
    private int present;

    public int getAbsent() {
        return absent;
    }

    public int getAbsentpercentage() {
        return absentpercentage;
    }

    public void setAbsentpercentage(int absentpercentage) {
        this.absentpercentage = absentpercentage;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public int getLeave() {
        return leave;
    }

    public int getLeavepercentage() {
        return leavepercentage;
    }

    public void setLeavepercentage(int leavepercentage) {
        this.leavepercentage = leavepercentage;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public int getPresent() {
        return present;
    }

    public int getPresentpercentage() {
        return presentpercentage;
    }

    public void setPresentpercentage(int presentpercentage) {
        this.presentpercentage = presentpercentage;
    }

    public void setPresent(int present) {
        this.present = present;
    }
}
