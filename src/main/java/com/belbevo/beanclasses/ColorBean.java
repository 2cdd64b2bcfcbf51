/*
 * Holds three colour values as text with plain accessors; nothing parses them or checks their
 * format.
 */
package com.belbevo.beanclasses;

public class ColorBean {

    /**
     * Accessor names follow the field spelling as it stands, so a rename reaches the getter,
     * setter and every caller.
     */
    private  String actoinbarBackColor;
    private  String newsBackColor;
    private  String textColor;

    public String getActoinbarBackColor() {
        return actoinbarBackColor;
    }

    public void setActoinbarBackColor(String actoinbarBackColor) {
        this.actoinbarBackColor = actoinbarBackColor;
    }

    public String getNewsBackColor() {
        return newsBackColor;
    }

    public void setNewsBackColor(String newsBackColor) {
        this.newsBackColor = newsBackColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
