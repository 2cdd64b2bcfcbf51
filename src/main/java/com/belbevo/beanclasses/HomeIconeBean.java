/*
 * Holds an icon key, a name and a visibility value, all as text with plain accessors.
 */
package com.belbevo.beanclasses;

public class HomeIconeBean {

    private String iconeKey;
    private String iconeName;
    /**
     * Visibility is a String, not a boolean, so its meaning rests on text that callers compare.
     */
    private String iconevisibility;

    public String getIconeKey() {
        return iconeKey;
    }

    public void setIconeKey(String iconeKey) {
        this.iconeKey = iconeKey;
    }

    public String getIconeName() {
        return iconeName;
    }

    public void setIconeName(String iconeName) {
        this.iconeName = iconeName;
    }

    public String getIconevisibility() {
        return iconevisibility;
    }

    public void setIconevisibility(String iconevisibility) {
        this.iconevisibility = iconevisibility;
    }
}
