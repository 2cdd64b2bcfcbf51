/*
 * Describes one route trip with a route id, name, trip time, a combined pickup_drop_data string
 * and a vehicle travel id. All are stored as plain strings.
 */
package com.belbevo.beanclassesmanagement;

public class RouteDetailBean {

    private String routeid;
    private String route_name;
    private String trip_time;
    /**
     * Both legs share one string, and any structure inside it is left to callers to interpret.
     */
    private String pickup_drop_data;
    /**
     * vehicle_travel_id is independent of routeid; nothing here links or checks the two.
     */
    private String vehicle_travel_id;

    public String getVehicle_travel_id() {
        return vehicle_travel_id;
    }

    public void setVehicle_travel_id(String vehicle_travel_id) {
        this.vehicle_travel_id = vehicle_travel_id;
    }


    public String getRouteid() {
        return routeid;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getTrip_time() {
        return trip_time;
    }

    public void setTrip_time(String trip_time) {
        this.trip_time = trip_time;
    }

    public String getPickup_drop_data() {
        return pickup_drop_data;
    }

    public void setPickup_drop_data(String pickup_drop_data) {
        this.pickup_drop_data = pickup_drop_data;
    }


}
