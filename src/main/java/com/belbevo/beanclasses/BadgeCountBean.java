/*
 * Pairs a name with an int count through plain accessors.
 */
package com.belbevo.beanclasses;

public class BadgeCountBean {
    /**
     * count starts at 0, not null, until set.
     */
    int count;
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
