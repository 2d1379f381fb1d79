/*
 * Represents one comment: author name and image, text, an optional attached image, two date
 * strings, upvote data and a spam count, all mapped from JSON by Gson. Every field carries
 * @Expose, so the class is read the same way whether or not the Gson instance filters on that
 * annotation. Accessors only read and write the public fields.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment {

    @Expose
    @SerializedName("comment_id")
    public String commentId;

    @Expose
    @SerializedName("lname")
    public String lname;

    /**
     * The upvote count is a String while the flag beside it is an Integer. Adding a vote means
     * parsing the count first, for example "7" to 7, then writing back "8".
     */
    @Expose
    @SerializedName("comment_upvote_count")
    public String commentUpvoteCount;

    /**
     * This JSON key is camelCase (commentUpvoteFlag), unlike the snake_case keys around it, so the
     * server must use that exact spelling. The value is null when the key is absent.
     */
    @Expose
    @SerializedName("commentUpvoteFlag")
    public Integer commentUpvoteFlag;

    @Expose
    @SerializedName("user_id")
    public String userId;

    /**
     * serverDate and date come from separate keys and stay unparsed text; nothing here converts
     * either one to a time value.
     */
    @Expose
    @SerializedName("server_date")
    public String serverDate;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("comment")
    public String comment;

    @Expose
    @SerializedName("fname")
    public String fname;

    @Expose
    @SerializedName("user_image")
    public String userImage;

    /**
     * Read from comment_image_url. It is null when that key is absent, so display code must handle
     * a comment with no image.
     */
    @Expose
    @SerializedName("comment_image_url")
    public String commentImage;

    /**
     * A boxed Integer, so it is null if spam_count is missing. A fractional number such as 2.5
     * makes Gson throw, which fails parsing of the whole Comment.
     */
    @Expose
    @SerializedName("spam_count")
    public Integer spamCount;


    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public String getCommentUpvoteCount() {
        return commentUpvoteCount;
    }

    public Integer getCommentUpvoteFlag() {
        return commentUpvoteFlag;
    }

    public String getDate() {
        return date;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    /**
     * These accessors use a capital D, getServerDate and setServerDate, unlike getServerdate in
     * CareerComment.
     */
    public String getServerDate() {
        return serverDate;
    }

    public Integer getSpamCount() {
        return spamCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public void setCommentUpvoteCount(String commentUpvoteCount) {
        this.commentUpvoteCount = commentUpvoteCount;
    }

    public void setCommentUpvoteFlag(Integer commentUpvoteFlag) {
        this.commentUpvoteFlag = commentUpvoteFlag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public void setSpamCount(Integer spamCount) {
        this.spamCount = spamCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "commentId='" + commentId + '\'' +
                ", lname='" + lname + '\'' +
                ", commentUpvoteCount='" + commentUpvoteCount + '\'' +
                ", commentUpvoteFlag=" + commentUpvoteFlag +
                ", userId='" + userId + '\'' +
                ", serverDate='" + serverDate + '\'' +
                ", date='" + date + '\'' +
                ", comment='" + comment + '\'' +
                ", fname='" + fname + '\'' +
                ", userImage='" + userImage + '\'' +
                ", commentImage='" + commentImage + '\'' +
                ", spamCount=" + spamCount +
                '}';
    }
}
