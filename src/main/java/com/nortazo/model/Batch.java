/*
 * Maps one JSON batch record (an id, a name and an institute id) onto public String fields through
 * Gson. It adds getters, setters and a toString for log output.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class Batch {

    @SerializedName("batch_id")
    public String batchId;

    @SerializedName("batch_name")
    public String batchName;

    /**
     * Read from the key batch_inst_id, so the Java name instId differs from the JSON name.
     */
    @SerializedName("batch_inst_id")
    public String instId;


    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getInstId() {
        return instId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    @Override
    public String toString() {
        // The printed text starts with BatchData{ rather than Batch{, so that is the prefix to
        // look for in logs.
        return "BatchData{" +
                "batchId='" + batchId + '\'' +
                ", batchName='" + batchName + '\'' +
                ", instId='" + instId + '\'' +
                '}';
    }
}
