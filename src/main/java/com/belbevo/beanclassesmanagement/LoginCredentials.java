/*
 * Keeps four static strings, uName, uPass, devRegId and loginType, behind static accessors. There
 * is one shared copy for the whole process rather than one per object.
 */
package com.belbevo.beanclassesmanagement;

public class LoginCredentials {
    /**
     * Each setter overwrites the single shared value, which stays until it is set again; reading
     * before any set returns null.
     */
    private static String uName;
    private static String uPass;
    private static String devRegId;
    private static String loginType;

    public static String getLoginType() {
        return loginType;
    }

    public static void setLoginType(String loginType) {
        LoginCredentials.loginType = loginType;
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

    public static String getDevRegId() {
        return devRegId;
    }

    public static void setDevRegId(String devRegId) {
        LoginCredentials.devRegId = devRegId;
    }

}
