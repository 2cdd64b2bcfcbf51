/*
 * Holds one gallery group's id, name and image path as plain strings with unchecked accessors that
 * read as null until set.
 */
package com.belbevo.beanclasses;

public class GalleryGroupImageBean {

    private String groupId;
    /**
     * Stored as text; nothing here fetches the image.
     */
    private String groupImgPath;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupImgPath() {
        return groupImgPath;
    }

    public void setGroupImgPath(String groupImgPath) {
        this.groupImgPath = groupImgPath;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
