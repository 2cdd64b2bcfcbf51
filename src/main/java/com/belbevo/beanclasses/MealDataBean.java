/*
 * Holds a meal date, Fequency and menu as text through plain accessors.
 */
package com.belbevo.beanclasses;

public class MealDataBean {
    private String MealDate;
    private String Fequency;
    private String  MealMenu;

    public String getMealDate() {
        return MealDate;
    }

    /**
     * Field names start uppercase, so the lowercase parameter does not shadow them and no this. is
     * needed.
     */
    public void setMealDate(String mealDate) {
        MealDate = mealDate;
    }

    public String getFequency() {
        return Fequency;
    }

    public void setFequency(String fequency) {
        Fequency = fequency;
    }

    public String getMealMenu() {
        return MealMenu;
    }

    public void setMealMenu(String mealMenu) {
        MealMenu = mealMenu;
    }
}
