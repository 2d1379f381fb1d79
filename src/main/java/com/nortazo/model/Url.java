/*
 * Holds a set of URL strings that Gson reads from the "baseUrl", "discussionUrl", "ceUrl" and
 * "jsonUrl" keys, which match the field names. No value is checked or normalized, so callers get
 * each string exactly as supplied, or null when its key is absent. toString lists all four values
 * for logging.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class Url
{
    @SerializedName("baseUrl")
    public String baseUrl;

    @SerializedName("discussionUrl")
    public String discussionUrl;

    @SerializedName("ceUrl")
    public String ceUrl;

    @SerializedName("jsonUrl")
    public String jsonUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCeUrl() {
        return ceUrl;
    }

    public String getDiscussionUrl() {
        return discussionUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCeUrl(String ceUrl) {
        this.ceUrl = ceUrl;
    }

    public void setDiscussionUrl(String discussionUrl) {
        this.discussionUrl = discussionUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    @Override
    public String toString() {
        return "Url{" +
                "baseUrl='" + baseUrl + '\'' +
                ", discussionUrl='" + discussionUrl + '\'' +
                ", ceUrl='" + ceUrl + '\'' +
                ", jsonUrl='" + jsonUrl + '\'' +
                '}';
    }
}
