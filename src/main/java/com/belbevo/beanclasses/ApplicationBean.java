/*
 * Holds an application name and a hidden flag as text, exposed through plain getters and setters.
 */
package com.belbevo.beanclasses;

public class ApplicationBean {

    /**
     * Package-private fields, reachable directly by code in this package.
     */
    String application_name;
    String is_hidden;

    public String getApplication_name() {
        return application_name;
    }

    public void setApplication_name(String application_name) {
        this.application_name = application_name;
    }

    public String getIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(String is_hidden) {
        this.is_hidden = is_hidden;
    }
}
