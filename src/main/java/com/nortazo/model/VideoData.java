/*
 * Groups a named list of Video entries, read by Gson from the "name" and "content" keys or rebuilt
 * from a Parcel through CREATOR. writeToParcel writes the name and then the typed list, and the
 * Parcel constructor must read them back in that same order.
 */
package com.nortazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoData implements Parcelable
{
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The JSON key is "content" and the accessors are getContent and setContent, while the field
     * itself is named videoList.
     */
    @SerializedName("content")
    @Expose
    public List<Video> videoList=null;


    public List<Video> getContent() {
        return videoList;
    }

    public String getName() {
        return name;
    }

    public void setContent(List<Video> videoList) {
        this.videoList = videoList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "VideoData{" +
                "name='" + name + '\'' +
                ", videoList=" + videoList +
                '}';
    }

    /**
     * Begins with a new ArrayList that readTypedList fills using Video.CREATOR, so videoList is
     * never null after unparceling.
     */
    public VideoData(Parcel in) {
        videoList = new ArrayList<>();
        name = in.readString();
        in.readTypedList(videoList, Video.CREATOR);
    }

    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(videoList);
    }
}
