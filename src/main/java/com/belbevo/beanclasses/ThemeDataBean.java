/*
 * Holds a theme value and a view type as two plain strings, null until set.
 */
package com.belbevo.beanclasses;

public class ThemeDataBean {

    private String themeValue;
    /**
     * No allowed set of view types is checked.
     */
    private String viewType;

    public String getThemeValue() {
        return themeValue;
    }

    public void setThemeValue(String themeValue) {
        this.themeValue = themeValue;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
