/*
 * Describes one stop by key, label, time and a pair of coordinates, all as Strings with plain
 * accessors.
 */
package com.belbevo.beanclasses;

public class StopLatLang {
    /**
     * key is text; compare it with equals, and expect null until set.
     */
    private String key;
    /**
     * Coordinates and time stay text; parse them before any numeric or time comparison.
     */
    private String stop_lat;
    private String label;
    private String stop_lang;
    private String stop_time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStop_lat() {
        return stop_lat;
    }

    public void setStop_lat(String stop_lat) {
        this.stop_lat = stop_lat;
    }

    public String getStop_lang() {
        return stop_lang;
    }

    public void setStop_lang(String stop_lang) {
        this.stop_lang = stop_lang;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }
}
