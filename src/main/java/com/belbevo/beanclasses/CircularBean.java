/*
 * Describes one circular as six text fields: an id, file name, name, date, description and path,
 * each with a getter and setter and no validation.
 */
package com.belbevo.beanclasses;

public class CircularBean {

    /**
     * id is text, so ids compare with equals, not ==; every field is null until its setter runs.
     */
    private   String  id;
    private  String cirularFileName;
    private  String nameCircular;
    /**
     * The date is a plain String; nothing here parses it or fixes its format.
     */
    private  String dateCircular;
    private  String descriptionCircular;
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
