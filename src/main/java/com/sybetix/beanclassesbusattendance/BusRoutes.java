package com.sybetix.beanclassesbusattendance;

public class BusRoutes {

    private String rootId;

    public String getRootId() {
        return rootId;
    }
}
