/*
 * Wraps one response holding an int flag and two lists: Batch records from batch_data and
 * BatchDetails records from batch_detail. The list getters hand back the stored lists themselves,
 * so changes made through them affect this object.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchData {

    /**
     * A primitive int, so a missing flag key reads as 0 and looks the same as a flag the server
     * sent as 0.
     */
    @SerializedName("flag")
    public int flag;

    @SerializedName("batch_data")
    public List<Batch> batchList;

    @SerializedName("batch_detail")
    public List<BatchDetails> batchDetailList;


    public List<BatchDetails> getBatchDetailList() {
        return batchDetailList;
    }

    public List<Batch> getBatchList() {
        return batchList;
    }

    public int getFlag() {
        return flag;
    }

    public void setBatchDetailList(List<BatchDetails> batchDetailList) {
        this.batchDetailList = batchDetailList;
    }

    public void setBatchList(List<Batch> batchList) {
        this.batchList = batchList;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // The output is labelled BatchDetails{ and prints flag last, although flag is declared
        // first.
        return "BatchDetails{" +
                "batchList=" + batchList +
                ", batchDetailList=" + batchDetailList +
                ", flag=" + flag +
                '}';
    }
}
