/*
 * Groups four strings for one pickup or drop record: the pickup/drop value, a route-attendance id,
 * a uId and a trip start/end status. Each value is stored and returned exactly as given, without
 * validation, and stays null until its setter is called.
 */
package com.sybetix.beanclassesbusattendance;

public class PickupDropBean {
    private String pickupDropVal;
    private String routeAttId;
    private String uId;
    private String tripStartEndStatus;

    public String getTripStartEndStatus() {
        return tripStartEndStatus;
    }

    public void setTripStartEndStatus(String tripStartEndStatus) {
        this.tripStartEndStatus = tripStartEndStatus;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getRouteAttId() {
        return routeAttId;
    }

    public void setRouteAttId(String routeAttId) {
        this.routeAttId = routeAttId;
    }

    public String getPickupDropVal() {
        return pickupDropVal;
    }

    public void setPickupDropVal(String pickupDropVal) {
        this.pickupDropVal = pickupDropVal;
    }
}
