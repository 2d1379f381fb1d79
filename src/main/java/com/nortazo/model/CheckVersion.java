/*
 * Holds the response to a version and account check. It carries the expiry notice text, update
 * flags, account status, admin and access fields, contact details, and three lists of Exam,
 * HomeElement and MenuElement items. Gson fills each field from its JSON key. Only the three lists
 * start out as empty ArrayLists, so they stay empty rather than null when their keys are missing.
 * A JSON null for a list key, or a null passed to its setter, still leaves the field null.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckVersion {

    /**
     * The expiry date, title and description are read from date_app_expiry, title and description
     * as unparsed text. Nothing here compares the date with the current time.
     */
    @SerializedName("date_app_expiry")
    public String appExpiryDate;

    @SerializedName("title")
    public String appExpiryTitle;

    @SerializedName("description")
    public String appExpiryDescription;

    /**
     * A primitive boolean, so a missing key leaves it false. Gson reads a JSON string here with
     * Boolean.parseBoolean, so only "true" (in any case) gives true.
     */
    @SerializedName("is_admin")
    public boolean isAdmin;

    @SerializedName("inst_name")
    public String userInstName;

    @Expose
    @SerializedName("account_status")
    public String accountStatus;

    @Expose
    @SerializedName("app_update")
    public boolean isAppUpdate;

    /**
     * A boxed Integer, so it is null when force_update is absent. Unboxing it then, as in
     * forceUpdate == 1, throws NullPointerException.
     */
    @Expose
    @SerializedName("force_update")
    public Integer forceUpdate;

    @SerializedName("email")
    public String email;

    @SerializedName("contact_no")
    public String contactNo;

    /**
     * access_allow is kept as a String rather than a boolean, so callers must compare it as text.
     */
    @SerializedName("access_allow")
    public String allowAccess;

    @Expose
    @SerializedName("exams")
    public List<Exam> exams = new ArrayList<>();

    @Expose
    @SerializedName("home_elements")
    public List<HomeElement> homeElements = new ArrayList<>();

    /**
     * Filled from the JSON key univ, so the field name menuElements does not match the JSON name.
     */
    @Expose
    @SerializedName("univ")
    public List<MenuElement> menuElements = new ArrayList<>();


    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAllowAccess() {
        return allowAccess;
    }

    public String getAppExpiryDate() {
        return appExpiryDate;
    }

    public String getAppExpiryDescription() {
        return appExpiryDescription;
    }

    public String getAppExpiryTitle() {
        return appExpiryTitle;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public List<Exam> getExams() {
        return exams;
    }

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public List<HomeElement> getHomeElements() {
        return homeElements;
    }

    public List<MenuElement> getMenuElements() {
        return menuElements;
    }

    public String getUserInstName() {
        return userInstName;
    }

    /**
     * The two booleans use the bean is and set pattern, so their properties are named admin and
     * appUpdate: isAdmin() pairs with setAdmin and isAppUpdate() with setAppUpdate.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isAppUpdate() {
        return isAppUpdate;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAllowAccess(String allowAccess) {
        this.allowAccess = allowAccess;
    }

    public void setAppExpiryDate(String appExpiryDate) {
        this.appExpiryDate = appExpiryDate;
    }

    public void setAppExpiryDescription(String appExpiryDescription) {
        this.appExpiryDescription = appExpiryDescription;
    }

    public void setAppExpiryTitle(String appExpiryTitle) {
        this.appExpiryTitle = appExpiryTitle;
    }

    public void setAppUpdate(boolean appUpdate) {
        isAppUpdate = appUpdate;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHomeElements(List<HomeElement> homeElements) {
        this.homeElements = homeElements;
    }

    public void setMenuElements(List<MenuElement> menuElements) {
        this.menuElements = menuElements;
    }

    public void setUserInstName(String userInstName) {
        this.userInstName = userInstName;
    }

    @Override
    public String toString() {
        // Prints forceUpdate and isAppUpdate first, then the remaining fields, and calls toString
        // on every element of the three lists.
        return "CheckVersion{" +
                "forceUpdate=" + forceUpdate +
                ", isAppUpdate=" + isAppUpdate +
                ", accountStatus='" + accountStatus + '\'' +
                ", userInstName='" + userInstName + '\'' +
                ", appExpiryDate='" + appExpiryDate + '\'' +
                ", appExpiryTitle='" + appExpiryTitle + '\'' +
                ", appExpiryDescription='" + appExpiryDescription + '\'' +
                ", isAdmin=" + isAdmin +
                ", email='" + email + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", allowAccess='" + allowAccess + '\'' +
                ", exams=" + exams +
                ", homeElements=" + homeElements +
                ", menuElements=" + menuElements +
                '}';
    }
}
