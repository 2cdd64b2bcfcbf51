/*
 * Holds six strings for one circular entry (date, name, path, desc, circularFileName and id), with
 * plain accessors and no checks.
 */
package com.belbevo.beanclassesteacher;

public class CircularBean {

    /**
     * date is raw text; no format is enforced.
     */
    private String date;
    private String name;
    /**
     * path and circularFileName are independent; setting one never updates the other, and neither
     * is opened or checked here.
     */
    private String path;
    private String desc;
    private String circularFileName;
    private String id;

    public String getCircularFileName() {
        return circularFileName;
    }

    public void setCircularFileName(String circularFileName) {
        this.circularFileName = circularFileName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
