/*
 * Holds one achievement record as seven plain string properties, each with a getter and setter and
 * no checks, so a field read before its setter is called returns null.
 */
package com.belbevo.beanclasses;

public class AchievementBean {

    /**
     * Kept as text; no date parsing or format is enforced here.
     */
    private String achievementDate;
    private String achievementDescription;
    /**
     * A string as given; nothing here loads or checks it.
     */
    private String achievementImage;
    private String achievementLevel;
    private String achievementName;
    /**
     * String identifier; any value, including empty, is accepted.
     */
    private String id;
    /**
     * Stored as a string, so ordering by this value numerically needs parsing by the caller.
     */
    private String position;

    public String getAchievementDate() {
        return achievementDate;
    }

    public void setAchievementDate(String achievementDate) {
        this.achievementDate = achievementDate;
    }

    public String getAchievementDescription() {
        return achievementDescription;
    }

    public void setAchievementDescription(String achievementDescription) {
        this.achievementDescription = achievementDescription;
    }

    public String getAchievementImage() {
        return achievementImage;
    }

    public void setAchievementImage(String achievementImage) {
        this.achievementImage = achievementImage;
    }

    public String getAchievementLevel() {
        return achievementLevel;
    }

    public void setAchievementLevel(String achievementLevel) {
        this.achievementLevel = achievementLevel;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
