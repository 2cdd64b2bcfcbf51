/*
 * Mutable holder for three text values (detail, id, name), each read and written through a plain
 * getter and setter with no checks or conversion.
 */
package com.belbevo.beanclasses;

public class TimeTableBean {

    private String detail;
    private String id;
    private String name;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
