/*
 * Describes one circular with an id, name, date, description, file name and path. Each is a
 * separate, unchecked string with one getter and setter.
 */
package com.belbevo.beanclassesmanagement;

public class CircularBean {

    /**
     * The id is a string, so comparisons need equals, and sorting is by text, not numeric order.
     */
    private String id;
    private String nameCircular;
    private String dateCircular;
    private String descriptionCircular;
    /**
     * The file name and the path are stored apart; nothing here joins them or checks that they
     * match.
     */
    private String cirularFileName;
    private String pathCirular;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCirularFileName() {
        return cirularFileName;
    }

    public void setCirularFileName(String cirularFileName) {
        this.cirularFileName = cirularFileName;
    }

    public String getNameCircular() {
        return nameCircular;
    }

    public void setNameCircular(String nameCircular) {
        this.nameCircular = nameCircular;
    }

    public String getDateCircular() {
        return dateCircular;
    }

    public void setDateCircular(String dateCircular) {
        this.dateCircular = dateCircular;
    }

    public String getDescriptionCircular() {
        return descriptionCircular;
    }

    public void setDescriptionCircular(String descriptionCircular) {
        this.descriptionCircular = descriptionCircular;
    }

    public String getPathCirular() {
        return pathCirular;
    }

    public void setPathCirular(String pathCirular) {
        this.pathCirular = pathCirular;
    }

}
