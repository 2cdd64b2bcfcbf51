/*
 * Pairs a label with a count, both strings, so the count must be parsed before any arithmetic.
 */
package com.belbevo.beanclassesmanagement;

public class LibraryBean {

    private String count;
    private String label;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
