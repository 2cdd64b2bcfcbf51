/*
 * Holds a current latitude and longitude as two strings, stored and returned unchanged with no
 * parsing or checks.
 */
package com.sybetix.beanclassesbusattendance;

public class CurrentLatLangBean {
    private String currentLat;

    public String getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(String currentLat) {
        this.currentLat = currentLat;
    }

    public String getCurrentLang() {
        return currentLang;
    }

    public void setCurrentLang(String currentLang) {
        this.currentLang = currentLang;
    }

    private String currentLang;
}
