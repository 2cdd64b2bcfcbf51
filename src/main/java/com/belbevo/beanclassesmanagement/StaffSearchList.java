/*
 * Holds one entry of four strings (emp_code, id, imgUrl and name) behind plain accessors; a set of
 * results takes one instance per entry.
 */
package com.belbevo.beanclassesmanagement;

public class StaffSearchList {

    /**
     * emp_code and id are independent strings with no uniqueness kept.
     */
    private String emp_code;
    private String id;
    /**
     * imgUrl is text only; nothing here fetches it or checks its form.
     */
    private String imgUrl;
    private String name;

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
