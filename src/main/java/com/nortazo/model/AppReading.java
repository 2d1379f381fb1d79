/*
 * Holds one reading item as Gson fills it from JSON, each field bound to the key in its
 * @SerializedName. Each setter only assigns its field. The fields are public, so callers may also
 * read or write them directly without the setters.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reading item (an app_reading row), from a push or from the reading lists.
 */
public class AppReading {

    @SerializedName("hash")
    public String hash;
    @SerializedName("title")
    public String title;
    @SerializedName("add_date")
    public String addDate;
    @SerializedName("url")
    public String url;
    @SerializedName("category")
    public String category;
    @SerializedName("subcategory")
    public String subcategory;
    @SerializedName("type")
    public String type;
    /**
     * sequenceNo and isNotify are boxed Integers. They stay null when their key is absent from the
     * JSON instead of becoming 0, so callers must allow for null before unboxing.
     */
    @SerializedName("sequence_no")
    public Integer sequenceNo;
    @SerializedName("is_notify")
    public Integer isNotify;
    @SerializedName("content")
    public String content;

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setIsNotify(Integer isNotify) {
        this.isNotify = isNotify;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
