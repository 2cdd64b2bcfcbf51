/*
 * Carries one transport assignment as independent strings. It holds the first and second in-charge
 * and the driver and conductor, each with a contact number, plus separate pickup and drop routes
 * with route ids, stops and times, and remarks and seateno. Every accessor reads or writes exactly
 * one field with no checks. Nothing ties a route name to its id or a stop to its route, so callers
 * must keep those pairs consistent. Unset fields read back as null.
 */
package com.belbevo.beanclasses;

public class TransportDetailBean {

    /**
     * Each person's name and contact number are separate fields, so updating one leaves the other
     * untouched.
     */
    private String firstInchargeName;
    private String driverNamae;
    private String conductorName;
    private String pickupStop;
    private String secondInchargeName;
    private String secondInchargeContactNo;
    private String firstInchargeContactNo;
    private String driverContactNo;
    private String conductorContactNo;
    /**
     * Pickup and drop each have their own route, route id, stop and time, so the two legs can
     * differ.
     */
    private String dropRoute;
    private String pickupRoute;
    private String dropStop;
    private String dropRouteId;
    private String pickupRouteId;
    /**
     * Times are plain text, and no format is enforced here.
     */
    private String pickuptime;
    private String droptime;


    /**
     * Remarks and seateno are free text stored alongside the route data.
     */
    private String remarks;
    private String seateno;

    /**
     * Accessor names follow the field spellings as written, such as seateno and driverNamae, so
     * code that looks up properties by name must use those spellings.
     */
    public String getSeateno() {
        return seateno;
    }

    public void setSeateno(String seateno) {
        this.seateno = seateno;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDroptime() {
        return droptime;
    }

    public void setDroptime(String droptime) {
        this.droptime = droptime;
    }

    public String getPickuptime() {
        return pickuptime;
    }

    public void setPickuptime(String pickuptime) {
        this.pickuptime = pickuptime;
    }

    public String getPickupRouteId() {
        return pickupRouteId;
    }

    public void setPickupRouteId(String pickupRouteId) {
        this.pickupRouteId = pickupRouteId;
    }

    public String getDropRouteId() {
        return dropRouteId;
    }

    public void setDropRouteId(String dropRouteId) {
        this.dropRouteId = dropRouteId;
    }

    public String getDropStop() {
        return dropStop;
    }

    public void setDropStop(String dropStop) {
        this.dropStop = dropStop;
    }

    public String getDropRoute() {
        return dropRoute;
    }

    public void setDropRoute(String dropRoute) {
        this.dropRoute = dropRoute;
    }

    public String getSecondInchargeName() {
        return secondInchargeName;
    }

    public void setSecondInchargeName(String secondInchargeName) {
        this.secondInchargeName = secondInchargeName;
    }

    public String getDriverNamae() {
        return driverNamae;
    }

    public void setDriverNamae(String driverNamae) {
        this.driverNamae = driverNamae;
    }

    public String getConductorContactNo() {
        return conductorContactNo;
    }

    public void setConductorContactNo(String conductorContactNo) {
        this.conductorContactNo = conductorContactNo;
    }

    public String getFirstInchargeName() {
        return firstInchargeName;
    }

    public void setFirstInchargeName(String firstInchargeName) {
        this.firstInchargeName = firstInchargeName;
    }

    public String getConductorName() {
        return conductorName;
    }

    public void setConductorName(String conductorName) {
        this.conductorName = conductorName;
    }

    public String getPickupStop() {
        return pickupStop;
    }

    public void setPickupStop(String pickupStop) {
        this.pickupStop = pickupStop;
    }

    public String getSecondInchargeContactNo() {
        return secondInchargeContactNo;
    }

    public void setSecondInchargeContactNo(String secondInchargeContactNo) {
        this.secondInchargeContactNo = secondInchargeContactNo;
    }

    public String getFirstInchargeContactNo() {
        return firstInchargeContactNo;
    }

    public void setFirstInchargeContactNo(String firstInchargeContactNo) {
        this.firstInchargeContactNo = firstInchargeContactNo;
    }

    public String getDriverContactNo() {
        return driverContactNo;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public String getPickupRoute() {
        return pickupRoute;
    }

    public void setPickupRoute(String pickupRoute) {
        this.pickupRoute = pickupRoute;
    }


}
