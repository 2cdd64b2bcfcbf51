/*
 * Holds fifteen string values, each behind a plain getter and setter with no checks; unset fields
 * read as null. No value is derived from another, so callers must fill every field they need.
 */
package com.belbevo.beanclasses;

public class OnlineFeeInitiateBean {

    /**
     * A field starting with a lower-case letter followed by capitals gets accessors that
     * capitalise that first letter; for example, aCC_ID has getACC_ID and setACC_ID.
     */
    private String aCC_ID;
    private String channelId;
    private String countryName;
    private String currency;
    private String custId;
    private String email;
    /**
     * The same pattern applies here: hOST_NAME is read through getHOST_NAME and written through
     * setHOST_NAME.
     */
    private String hOST_NAME;
    private String industryTypeId;
    private String mid;
    /**
     * No format is checked for mobileNo or email.
     */
    private String mobileNo;
    /**
     * orderId and custId are independent strings; nothing here generates or checks them.
     */
    private String orderId;
    /**
     * sECRET_KEY likewise uses getSECRET_KEY and setSECRET_KEY and is held as a plain string
     * field.
     */
    private String sECRET_KEY;
    private String theme;
    /**
     * The amount is kept as a string; any numeric parsing or format check is left to the caller.
     */
    private String txnAmount;
    private String webSite;

    public String getACC_ID() {
        return aCC_ID;
    }

    public void setACC_ID(String aCC_ID) {
        this.aCC_ID = aCC_ID;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHOST_NAME() {
        return hOST_NAME;
    }

    public void setHOST_NAME(String hOST_NAME) {
        this.hOST_NAME = hOST_NAME;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSECRET_KEY() {
        return sECRET_KEY;
    }

    public void setSECRET_KEY(String sECRET_KEY) {
        this.sECRET_KEY = sECRET_KEY;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }
}
