/*
 * Holds one video's id and name, filled by Gson from video_id and video_name or rebuilt from a
 * Parcel through CREATOR; only the name has a getter.
 */
package com.nortazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One video of a VideoData group, parsed by Gson and passed between components as a Parcelable.
 */
public class Video implements Parcelable {

    @SerializedName("video_id")
    public String videoId;
    @SerializedName("video_name")
    public String videoName;

    /**
     * Must read videoId then videoName, the order writeToParcel uses; a mismatch swaps the two
     * strings silently.
     */
    public Video(Parcel in) {
        videoId = in.readString();
        videoName = in.readString();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public String getVideoName() {
        return videoName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoName);
    }
}
