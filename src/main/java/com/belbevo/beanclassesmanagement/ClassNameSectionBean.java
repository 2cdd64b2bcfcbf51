/*
 * Holds an id and a classSectionName as plain strings, with one getter and setter each and no
 * checks, so either may be null.
 */
package com.belbevo.beanclassesmanagement;

public class ClassNameSectionBean {

    private String classSectionName;
    private String id;

    public String getClassSectionName() {
        return classSectionName;
    }

    public void setClassSectionName(String classSectionName) {
        this.classSectionName = classSectionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
