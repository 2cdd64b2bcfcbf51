/*
 * Holds student summary values as strings: total, inactive and new counts, plus type_array and
 * class_array. Each accessor passes its string through unchanged.
 */
package com.belbevo.beanclassesmanagement;

public class AdminStudentInfoBean {

    /**
     * Counts are text, so callers must parse them before doing arithmetic; a null or non-numeric
     * value fails at that point, not here.
     */
    private String total_student_count;
    private String inactive_student_count;
    private String new_student_count;
    /**
     * Despite the array names these are single strings; any list structure lives inside the text
     * and is not parsed here.
     */
    private String type_array;
    private String class_array;

    public String getTotal_student_count() {
        return total_student_count;
    }

    public void setTotal_student_count(String total_student_count) {
        this.total_student_count = total_student_count;
    }

    public String getInactive_student_count() {
        return inactive_student_count;
    }

    public void setInactive_student_count(String inactive_student_count) {
        this.inactive_student_count = inactive_student_count;
    }

    public String getNew_student_count() {
        return new_student_count;
    }

    public void setNew_student_count(String new_student_count) {
        this.new_student_count = new_student_count;
    }

    public String getType_array() {
        return type_array;
    }

    public void setType_array(String type_array) {
        this.type_array = type_array;
    }

    public String getClass_array() {
        return class_array;
    }

    public void setClass_array(String class_array) {
        this.class_array = class_array;
    }

}
