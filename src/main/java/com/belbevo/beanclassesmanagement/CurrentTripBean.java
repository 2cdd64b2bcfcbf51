/*
 * Holds two route strings behind plain, unchecked accessors.
 */
package com.belbevo.beanclassesmanagement;

public class CurrentTripBean {

    /**
     * route_detail_array is typed as a single String, so any structure inside it must be parsed by
     * the reader.
     */
    private String route_detail_array;
    private String route_name;

    public String getRoute_detail_array() {
        return route_detail_array;
    }

    public void setRoute_detail_array(String route_detail_array) {
        this.route_detail_array = route_detail_array;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }
}
