/*
 * Header and bar colors for each app screen, kept as hex strings in the "#RRGGBB" form that
 * Color.parseColor accepts. Several screens share a value: the admission and attendance headers
 * are identical, and so are the profile and circular headers. Changing one of those values
 * therefore leaves its twin unchanged.
 */
package com.belbevo.appglobaldata;

public class HeaderColorCode {

    public static final String ACHIVEMENT_HEADER = "#D9D900";
    public static final String BDAY_HEADER = "#4AC564";
    public static final String NEWS_COLOR = "#35B2C8";
    public static final String REMARK_HEADER = "#2F7EC7";
    public static final String PROFILE_HEADER = "#9B8578";
    public static final String TRANSPORT_HEADER = "#958174";
    public static final String RESULT_HEADER = "#A300AA";
    public static final String ADMISSION_HEADER = "#ED3038";
    public static final String DOWNLOAD_HEADER = "#009600";
    public static final String ATTENDANCE_HEADER = "#ED3038";
    public static final String IMAGE_GALARY_HEADER = "#0885C7";

    public static final String SCHOOL_NEWS_HEADER = "#308088";
    public static final String EVENT_CALENDER_HEADER = "#BFB191";
    public static final String LIBRARY_HEADER = "#4A7EC5";

    public static final String FEE_HEADER = "#C3B395";
    public static final String CIRCULAR_HEADER = "#9B8578";
    public static final String COMMUNICATION_HEADER = "#5B3AB6";
    public static final String VISITOR_HEADER = "#7FFFD4";
    public static final String HOMEWORK_HEADER = "#006666";
    public static final String SUDENT_LEAVE_HEADER = "#4A7CC3";

    public static final String CHANGE_PASSWORD_HEADER = "#0A2A34";

    public static final String ACTION_BAR_COLOR = "#005F93";
    /**
     * Text drawn on these headers uses this single value, whatever the header color.
     */
    public static final String TEXT_COLOR = "#FFFFFF";

    public static final String USER_LOGIN_HEADER = "#9932CC";// DARKORCHID


}
