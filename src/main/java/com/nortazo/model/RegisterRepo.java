/*
 * Holds one user record as a Gson-mapped bean: each field carries the JSON key it is read from and
 * written to, so a Gson parse fills the fields directly and a Gson serialization emits those keys.
 * Plain getters and setters read and replace the same public fields, and toString renders all of
 * them as one string. No method validates, converts or depends on another, so calls may come in
 * any order.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create instances; any field
 * whose key is missing from the JSON stays null.
 */
public class RegisterRepo {
    /**
     * The string in each annotation decides the JSON key, not the Java field name, so renaming a
     * field keeps the mapping while changing the string moves it to a different key.
     */
    @SerializedName("insert_status")
    public String insertStatus;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_hash")
    public String userHash;
    /**
     * Several Java names differ from their keys, such as user_first_name to fname and user_qual to
     * userQualification, so trace a JSON value by its key rather than by the field name.
     */
    @SerializedName("user_first_name")
    public String fname;
    @SerializedName("user_last_name")
    public String lname;
    @SerializedName("user_email")
    public String email;
    @SerializedName("user_contact_no")
    public String contactNo;
    @SerializedName("user_address")
    public String userAddress;
    @SerializedName("zip_code")
    public String zipcode;
    @SerializedName("user_qual")
    public String userQualification;
    @SerializedName("user_city_name")
    public String cityName;
    @SerializedName("user_state_name")
    public String stateName;
    @SerializedName("user_country_name")
    public String countryName;
    /**
     * Boxed Integer, so an absent or JSON null percentage stays null rather than 0, and a caller
     * unboxing getPercentage must check for null first.
     */
    @SerializedName("percentage")
    public Integer percentage;
    @SerializedName("role")
    public String role;
    @SerializedName("user_image_path")
    public String userImageUrl;
    @SerializedName("org_name")
    public String orgName;
    @SerializedName("job_title")
    public String jobTitle;
    @SerializedName("stream")
    public String stream;
    /**
     * Kept as a String, unlike percentage, so a value like "72.5" is stored exactly as given and
     * any numeric use needs the caller to parse it.
     */
    @SerializedName("prev_exam_percentage")
    public String prevExamPercentage;
    @SerializedName("user_location")
    public String userLocation;
    @SerializedName("message")
    public String message;

    /**
     * Getters return the stored reference with no default, so each may return null when the JSON
     * lacked that key.
     */
    public String getInsertStatus() {
        return insertStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserHash() {
        return userHash;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getUserQualification() {
        return userQualification;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public String getRole() {
        return role;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getStream() {
        return stream;
    }

    public String getPrevExamPercentage() {
        return prevExamPercentage;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Setters overwrite one field with no checks, storing null and empty strings as given; because
     * the fields are public, direct assignment has the same effect.
     */
    public void setInsertStatus(String insertStatus) {
        this.insertStatus = insertStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setUserQualification(String userQualification) {
        this.userQualification = userQualification;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Accepts null, which clears the percentage; passing an int autoboxes it.
     */
    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setPrevExamPercentage(String prevExamPercentage) {
        this.prevExamPercentage = prevExamPercentage;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Joins every field in declaration order, wrapping each String field in single quotes and
     * leaving percentage unquoted; a null field prints as the word null, for example
     * percentage=null or role='null'.
     */
    @Override
    public String toString() {
        return "RegisterRepo{" +
                "insertStatus='" + insertStatus + '\'' +
                ", userId='" + userId + '\'' +
                ", userHash='" + userHash + '\'' +
                ", fname='" + fname + '\'' +
                ", lname='" + lname + '\'' +
                ", email='" + email + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", userQualification='" + userQualification + '\'' +
                ", cityName='" + cityName + '\'' +
                ", stateName='" + stateName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", percentage=" + percentage +
                ", role='" + role + '\'' +
                ", userImageUrl='" + userImageUrl + '\'' +
                ", orgName='" + orgName + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", stream='" + stream + '\'' +
                ", prevExamPercentage='" + prevExamPercentage + '\'' +
                ", userLocation='" + userLocation + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
