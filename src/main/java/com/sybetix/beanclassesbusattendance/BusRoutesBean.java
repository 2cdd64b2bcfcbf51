/*
 * A mutable holder for a route's id and name, read and written through getters and setters; both
 * fields are null until set.
 */
package com.sybetix.beanclassesbusattendance;

public class BusRoutesBean {

    private String rootId;
    private String rootName;

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }
}
