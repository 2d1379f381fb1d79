/*
 * Holds a user profile decoded by Gson, mapping snake_case JSON keys such as "org_name",
 * "job_title" and "user_image" onto camelCase fields; the remaining keys match the field names.
 * Getters and setters only read or assign, with no trimming, validation or defaulting, so any
 * String may be null when its key is missing. The fields are also public, so other code can bypass
 * the accessors.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class User
{
    @SerializedName("fname")
    public String fname;

    @SerializedName("lname")
    public String lname;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("org_name")
    public String orgName;

    @SerializedName("job_title")
    public String jobTitle;

    @SerializedName("subject")
    public String subject;

    /**
     * Kept as the raw string from "user_image"; nothing here loads or resolves it.
     */
    @SerializedName("user_image")
    public String userImage;

    /**
     * A boxed Integer, unlike the String flag in ResultRepo and StudyZoneRepo, so a missing "flag"
     * key yields null and unboxing it throws NullPointerException.
     */
    @SerializedName("flag")
    public Integer flag;

    public String getCity()
    {
        return city;
    }

    public Integer getFlag()
    {
        return flag;
    }

    public String getFname()
    {
        return fname;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public String getLname()
    {
        return lname;
    }

    public String getOrgName()
    {
        return orgName;
    }

    public String getState()
    {
        return state;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getUserImage()
    {
        return userImage;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFlag(Integer flag)
    {
        this.flag = flag;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    @Override
    public String toString() {
        // Prints all nine fields, with String values in single quotes and flag bare.
        return "User{" +

                "fname='" + fname + '\'' +
                ", lname='" + lname + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", orgName='" + orgName + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", subject='" + subject + '\'' +
                ", userImage='" + userImage + '\'' +
                ", flag=" + flag +
                '}';
    }
}
