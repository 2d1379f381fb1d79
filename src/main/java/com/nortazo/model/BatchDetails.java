/*
 * Carries one schedule entry (a batch id, faculty name, date, time and subject) as raw strings
 * read by Gson. It shares the batch_id key with Batch but holds no reference to a Batch object, so
 * matching the two is by string value only.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class BatchDetails {

    @SerializedName("batch_id")
    public String batchId;

    @SerializedName("faculty_name")
    public String facultyName;

    /**
     * Date and time come from separate keys and stay unparsed. No format is enforced here, so any
     * sorting or comparison must parse them first.
     */
    @SerializedName("batch_date")
    public String batchDate;

    @SerializedName("batch_time")
    public String batchTime;

    @SerializedName("subject")
    public String subject;

    public String getBatchDate() {
        return batchDate;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchTime() {
        return batchTime;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public String getSubject() {
        return subject;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchTime(String batchTime) {
        this.batchTime = batchTime;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the text null.
        return "BatchDetails{" +
                "batchId='" + batchId + '\'' +
                ", facultyName='" + facultyName + '\'' +
                ", batchDate='" + batchDate + '\'' +
                ", batchTime='" + batchTime + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }
}
