/*
 * Wraps a response with a flag string and a list of AppReading items from the listpostData key. It
 * uses the same item type that AppReadingRepo reads from reading_arr.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentDataRepo {

    /**
     * The flag is a String here, not an int as in BatchData, so callers must compare it as text;
     * for example, "1" does not equal 1.
     */
    @SerializedName("flag")
    public String flag;

    @SerializedName("listpostData")
    public List<AppReading> appReadingList;

    public List<AppReading> getAppReadingList() {
        return appReadingList;
    }

    public String getFlag() {
        return flag;
    }

    public void setAppReadingList(List<AppReading> appReadingList) {
        this.appReadingList = appReadingList;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "ContentDataRepo{" +
                "flag='" + flag + '\'' +
                ", appReadingList=" + appReadingList +
                '}';
    }
}
