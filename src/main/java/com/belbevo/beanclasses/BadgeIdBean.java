/*
 * Wraps a single string id that is null until setId is called.
 */
package com.belbevo.beanclasses;

public class BadgeIdBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
