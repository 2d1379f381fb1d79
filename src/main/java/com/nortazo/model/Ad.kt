/*
 * Holds one ad's title, detail, image, video and URL as Gson reads them from JSON keys that start
 * with ad_. Each field starts null and stays null when its key is missing, and toString prints all
 * five.
 */
package com.nortazo.model

import com.google.gson.annotations.SerializedName

class Ad {
    /**
     * The property names differ from the JSON keys, so only the SerializedName strings decide the
     * wire format. Renaming a property keeps parsing working, but editing a key string breaks it.
     */
    @SerializedName("ad_title")
    private var adTitle: String? = null

    @SerializedName("ad_detail")
    private var adDetail: String? = null

    @SerializedName("ad_image")
    private var adImage: String? = null

    @SerializedName("ad_video")
    private var adVideo: String? = null

    @SerializedName("ad_url")
    private var adUrl: String? = null

    fun getAdTitle(): String? {
        return adTitle
    }

    fun setAdTitle(adTitle: String?) {
        this.adTitle = adTitle
    }

    fun getAdDetail(): String? {
        return adDetail
    }

    fun setAdDetail(adDetail: String?) {
        this.adDetail = adDetail
    }

    fun getAdImage(): String? {
        return adImage
    }

    fun setAdImage(adImage: String?) {
        this.adImage = adImage
    }

    fun getAdVideo(): String? {
        return adVideo
    }

    fun setAdVideo(adVideo: String?) {
        this.adVideo = adVideo
    }

    fun getAdUrl(): String? {
        return adUrl
    }

    fun setAdUrl(adUrl: String?) {
        this.adUrl = adUrl
    }

    override fun toString(): String {
        return "Ad(adTitle=$adTitle, adDetail=$adDetail, adImage=$adImage, adVideo=$adVideo, adUrl=$adUrl)"
    }
}
