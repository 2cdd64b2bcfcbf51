/*
 * Holds an id, a name and a coordinate pair as plain strings behind unchecked accessors.
 */
package com.belbevo.beanclassesmanagement;

public class LattitudeLangtitudeBean {

    private String id;
    /**
     * langtitude and lattitude are text, so they must be parsed to numbers before any map or
     * distance use, and no range is checked.
     */
    private String langtitude;
    private String lattitude;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLangtitude() {
        return langtitude;
    }

    public void setLangtitude(String langtitude) {
        this.langtitude = langtitude;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
