/*
 * Holds id, name, shortName and typeid as plain strings behind unchecked accessors.
 */
package com.belbevo.beanclassesteacher;

public class AttendanceStatusBean {

    private String id;
    private String name;
    /**
     * shortName is kept apart from name; nothing derives one from the other or limits its length.
     */
    private String shortName;
    /**
     * typeid is a separate string from id, and nothing links the two.
     */
    private String typeid;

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
