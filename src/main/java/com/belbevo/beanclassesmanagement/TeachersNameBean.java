/*
 * Holds an id, a teacherCode and a teacherName as plain strings behind unchecked accessors.
 */
package com.belbevo.beanclassesmanagement;

public class TeachersNameBean {

    /**
     * id and teacherCode are distinct fields; nothing keeps either one unique or links one to the
     * other.
     */
    private String id;
    private String teacherCode;
    private String teacherName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
