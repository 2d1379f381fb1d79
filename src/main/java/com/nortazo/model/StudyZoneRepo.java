/*
 * Carries a study-zone response decoded by Gson: a flag plus separate lists of PDF entries and
 * video groups, each read from the JSON key named in its @SerializedName. The accessors hand back
 * the stored list references as they are, so changes made through a returned list show up in this
 * object.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyZoneRepo
{
    @SerializedName("flag")
    public String flag;
    @SerializedName("pdf")
    public List<StudyZoneData> pdfList;
    /**
     * Stays null when the "video" key is absent.
     */
    @SerializedName("video")
    public List<VideoData> videoList;

    public String getFlag()
    {
        return flag;
    }

    public List<StudyZoneData> getPdfList()
    {
        return pdfList;
    }

    public List<VideoData> getVideoList() {
        return videoList;
    }


    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public void setPdfList(List<StudyZoneData> pdfList)
    {
        this.pdfList = pdfList;
    }

    public void setVideoList(List<VideoData> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "StudyZoneRepo{" +
                "flag='" + flag + '\'' +
                ", pdfList=" + pdfList +
                ", videoList=" + videoList +
                '}';
    }
}
