/*
 * A mutable holder for a vehicle's id and registration number; both strings are null until set.
 */
package com.sybetix.beanclassesbusattendance;

public class VehicleInfoBean {

    private String vehicleId;
    private String vehicleRegNo;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }
}
