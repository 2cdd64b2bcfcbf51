package com.sybetix.beanclassesbusattendance;

/**
 * This class will store login credentials as global and with in the lifetime of the application
 */
public class LoginCredentials {
    private static String uName, uPass,devRegId;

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
