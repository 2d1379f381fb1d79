/*
 * Holds a video id and title that code sets through its setters. Both fields are lateinit and must
 * be set before any read.
 */
package com.nortazo.model

class VideoModel {
    private lateinit var videoId: String
    private lateinit var videoTitle: String
    /**
     * This returns String? but still throws UninitializedPropertyAccessException if setVideoID was
     * never called. toString throws the same way.
     */
    fun getVideoId(): String? {
        return videoId
    }

    fun setVideoID(videoId: String) {
        this.videoId = videoId
    }

    var videoName: String
        get() = videoTitle
        set(name) {
            videoTitle = name
        }

    override fun toString(): String {
        return "YoutubeVideoModel{" +
                "videoId='" + videoId + '\'' +
                ", title='" + videoTitle + '\'' +
                '}'
    }
}
