/*
 * Holds four strings (current_latitude, current_longitude, vechicle_id and vechicle_name), set and
 * read with no checks.
 */
package com.belbevo.beanclassesmanagement;

public class VehicleInfoBean {

    /**
     * The coordinates are text and must be parsed before numeric use. Each one is set on its own,
     * so a read between the two setter calls can pair a new latitude with an old longitude.
     */
    private String current_latitude;
    private String current_longitude;
    private String vechicle_id;
    private String vechicle_name;

    public String getCurrent_latitude() {
        return current_latitude;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }

    public void setVechicle_id(String vechicle_id) {
        this.vechicle_id = vechicle_id;
    }

    public String getVechicle_name() {
        return vechicle_name;
    }

    public void setVechicle_name(String vechicle_name) {
        this.vechicle_name = vechicle_name;
    }
}
