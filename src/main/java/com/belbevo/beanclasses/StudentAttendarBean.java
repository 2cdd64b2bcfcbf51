/*
 * Describes one attendar by id, name, mobile number, email, relation type name and image, all as
 * Strings with plain accessors. Fields and accessors are interleaved, but each field has exactly
 * one getter and setter, and nothing validates the number or email.
 */
package com.belbevo.beanclasses;

public class StudentAttendarBean {

    private  String  attendarName;
    private  String   attendarMobileNo;
    private  String attendarEmailId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared after its accessors, which Java allows for fields.
     */
    private  String id;

    public String getAttendarRelationTypeName() {
        return attendarRelationTypeName;
    }

    public void setAttendarRelationTypeName(String attendarRelationTypeName) {
        this.attendarRelationTypeName = attendarRelationTypeName;
    }

    private  String attendarRelationTypeName;

    public String getAttendarMobileNo() {
        return attendarMobileNo;
    }

    public void setAttendarMobileNo(String attendarMobileNo) {
        this.attendarMobileNo = attendarMobileNo;
    }

    public String getAttendarName() {
        return attendarName;
    }

    public void setAttendarName(String attendarName) {
        this.attendarName = attendarName;
    }

    public String getAttendarImage() {
        return attendarImage;
    }

    public void setAttendarImage(String attendarImage) {
        this.attendarImage = attendarImage;
    }

    /**
     * attendarImage holds text, not image data; what that text refers to is left to callers.
     */
    private   String attendarImage;

    public String getAttendarEmailId() {
        return attendarEmailId;
    }

    public void setAttendarEmailId(String attendarEmailId) {
        this.attendarEmailId = attendarEmailId;
    }
}
