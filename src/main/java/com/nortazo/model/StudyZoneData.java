/*
 * Holds one study-zone entry's title and PDF reference, filled by Gson or rebuilt from a Parcel
 * through CREATOR.
 */
package com.nortazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One study-zone PDF entry, parsed by Gson and passed between components as a Parcelable.
 */
public class StudyZoneData implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("pdf")
    public String pdf;

    /**
     * Reads in the order writeToParcel writes, title then pdf. Changing one order without the
     * other would swap the two strings.
     */
    public StudyZoneData(Parcel in) {
        title = in.readString();
        pdf = in.readString();
    }

    public static final Creator<StudyZoneData> CREATOR = new Creator<StudyZoneData>() {
        @Override
        public StudyZoneData createFromParcel(Parcel in) {
            return new StudyZoneData(in);
        }

        @Override
        public StudyZoneData[] newArray(int size) {
            return new StudyZoneData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(pdf);
    }
}
