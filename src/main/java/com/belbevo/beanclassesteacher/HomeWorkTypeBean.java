/*
 * Mutable pair of a homework type label and its id, both strings with plain accessors and no
 * validation; unset fields read as null.
 */
package com.belbevo.beanclassesteacher;

public class HomeWorkTypeBean {

    private String homeWorkType;
    private String id;

    public String getHomeWorkType() {
        return homeWorkType;
    }

    public void setHomeWorkType(String homeWorkType) {
        this.homeWorkType = homeWorkType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
