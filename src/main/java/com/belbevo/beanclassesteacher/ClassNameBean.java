/*
 * Pairs an id with a className, both plain strings; setters store values unchecked, and getters
 * return null until set.
 */
package com.belbevo.beanclassesteacher;

public class ClassNameBean {

    private String className;
    private String id;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
