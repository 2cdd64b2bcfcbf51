/*
 * Keeps login details in static fields behind static accessors, so one set of values is shared by
 * the whole process rather than held per instance.
 */
package com.belbevo.beanclasses;

public class LoginCredentials {

    /**
     * Each setter overwrites the one shared value, so the last write wins and values persist until
     * overwritten; setters do not synchronize, so threads must order their own writes.
     */
    private static String  uName;
    private static String uPass;
    private static String devRegId;
    private static String manufacturerName;
    private static String loginType;

    public static String getLoginType() {
        return loginType;
    }

    public static void setLoginType(String loginType) {
        LoginCredentials.loginType = loginType;
    }

    public static String getManufacturerName() {
        return manufacturerName;
    }

    public static void setManufacturerName(String manufacturerName) {
        LoginCredentials.manufacturerName = manufacturerName;
    }

    public static String getDevRegId() {
        return devRegId;
    }

    public static void setDevRegId(String devRegId) {
        LoginCredentials.devRegId = devRegId;
    }

    public static String getuName() {
        return uName;
    }

    public static void setuName(String uName) {
        LoginCredentials.uName = uName;
    }

    public static String getuPass() {
        return uPass;
    }

    public static void setuPass(String uPass) {
        LoginCredentials.uPass = uPass;
    }
}
