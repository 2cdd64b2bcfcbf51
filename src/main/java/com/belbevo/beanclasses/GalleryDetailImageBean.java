/*
 * Describes one detail image by path, title and date, plus a groupId, all as text with plain
 * accessors.
 */
package com.belbevo.beanclasses;

public class GalleryDetailImageBean {
    private String detailImgPath;
    private String detailImgTitle;
    private String detailImgDate;
    /**
     * groupId is text, so grouping compares it with equals; guard against null, since it stays
     * null until set.
     */
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDetailImgPath() {
        return detailImgPath;
    }

    public void setDetailImgPath(String detailImgPath) {
        this.detailImgPath = detailImgPath;
    }

    public String getDetailImgTitle() {
        return detailImgTitle;
    }

    public void setDetailImgTitle(String detailImgTitle) {
        this.detailImgTitle = detailImgTitle;
    }

    public String getDetailImgDate() {
        return detailImgDate;
    }

    public void setDetailImgDate(String detailImgDate) {
        this.detailImgDate = detailImgDate;
    }
}
