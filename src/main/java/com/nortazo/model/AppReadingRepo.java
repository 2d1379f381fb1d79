/*
 * Holds one Gson-parsed response that pairs a list of AppReading items with a sync id string. The
 * getters and setters read and write the public fields directly, with no checks and no copies.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppReadingRepo {


    /**
     * Kept as a String, so a numeric JSON id is stored as its text. Comparing two ids as text puts
     * "10" before "9", so parse them before ordering.
     */
    @SerializedName("max_user_reading_sync_id")
    public String maxReadingSyncId;

    @SerializedName("reading_arr")
    public List<AppReading> appReadingList;

    /**
     * Returns the stored list itself, or null if reading_arr was absent, so changes made through
     * it change this object.
     */
    public List<AppReading> getAppReadingList() {
        return appReadingList;
    }

    public String getMaxReadingSyncId() {
        return maxReadingSyncId;
    }

    public void setAppReadingList(List<AppReading> appReadingList) {
        this.appReadingList = appReadingList;
    }

    public void setMaxReadingSyncId(String maxReadingSyncId) {
        this.maxReadingSyncId = maxReadingSyncId;
    }

    @Override
    public String toString() {
        return "AppReadingRepo{" +
                "maxReadingSyncId='" + maxReadingSyncId + '\'' +
                ", appReadingList=" + appReadingList +
                '}';
    }
}
