/*
 * Keeps a pair of coordinates as text, one field each, with plain accessors.
 */
package com.belbevo.beanclasses;

public class CurrentLatLangBean {
    /**
     * Stored as Strings, so callers parse them before numeric use.
     */
    private String currentLat;
    private String currentLang;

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
}
