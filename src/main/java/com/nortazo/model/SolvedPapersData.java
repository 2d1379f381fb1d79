/*
 * Names a group of solved papers with their PDF entries, filled either by Gson from the "name" and
 * "pdf" keys or rebuilt from a Parcel through CREATOR. A Parcel is read back by position, so
 * writeToParcel and the Parcel constructor must keep the same order: name first, then the typed
 * list.
 */
package com.nortazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SolvedPapersData implements Parcelable
{
    @SerializedName("name")
    public String name;

    @SerializedName("pdf")
    public List<StudyZoneData> pdfList;

    public SolvedPapersData(String name, List<StudyZoneData> pdfList) {
        this.name = name;
        this.pdfList = pdfList;
    }


    /**
     * Starts from a new ArrayList that readTypedList fills using StudyZoneData.CREATOR, so pdfList
     * is never null after unparceling.
     */
    public SolvedPapersData(Parcel in) {
        pdfList = new ArrayList<>();
        name = in.readString();
        in.readTypedList(pdfList, StudyZoneData.CREATOR);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays when the object is passed
     * through an Intent or Bundle.
     */
    public static final Creator<SolvedPapersData> CREATOR = new Creator<SolvedPapersData>() {
        @Override
        public SolvedPapersData createFromParcel(Parcel in) {
            return new SolvedPapersData(in);
        }

        @Override
        public SolvedPapersData[] newArray(int size) {
            return new SolvedPapersData[size];
        }
    };

    public String getName() {
        return name;
    }

    public List<StudyZoneData> getPdfList() {
        return pdfList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPdfList(List<StudyZoneData> pdfList) {
        this.pdfList = pdfList;
    }

    @Override
    public String toString() {
        return "SolvedPapersData{" +
                "name='" + name + '\'' +
                ", pdfList=" + pdfList +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        // Each StudyZoneData element writes itself through its own writeToParcel.
        parcel.writeTypedList(pdfList);
    }
}
