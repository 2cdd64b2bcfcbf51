/*
 * Holds three int counters and a device id with plain accessors; nothing here increments, compares
 * or limits the counts.
 */
package com.belbevo.beanclasses;

public class LoginCountBean {

    /**
     * Package-private int fields default to 0; no check keeps logincount at or below maxcount, or
     * ties warningcount to either.
     */
    int logincount ;
    int maxcount ;

    int warningcount;

    String deviceId;

    public int getLogincount() {
        return logincount;
    }

    public void setLogincount(int logincount) {
        this.logincount = logincount;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    public int getWarningcount() {
        return warningcount;
    }

    public void setWarningcount(int warningcount) {
        this.warningcount = warningcount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
