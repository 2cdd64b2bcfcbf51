/*
 * An unchangeable pair of a name and an id, both fixed in the constructor. MySpinnerAdapter shows
 * the name.
 */
package com.sybetix.beanclassesbusattendance;

public class BusRoutes {

    private String rootName;
    private String rootId;

    public BusRoutes(String rootName, String rootId) {
        this.rootName = rootName;
        this.rootId = rootId;
    }

    public String getRootName() {
        return rootName;
    }

    public String getRootId() {
        return rootId;
    }
}
