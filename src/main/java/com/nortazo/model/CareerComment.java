/*
 * Describes one comment on a career post as Gson reads it. It holds the author's name, type and
 * image, two user ids, the comment text, two date strings, type, key and tag strings, and a boxed
 * delete status. The class only holds data; its getters and setters read and write the public
 * fields, so code may use either path. Nothing converts or checks values, so each field keeps the
 * text the server sent, or null when its key is missing.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class CareerComment {

        /**
         * A String, so a numeric JSON id is stored as its literal text; for example, 42 becomes
         * "42". Compare ids with equals, not with ==.
         */
        @SerializedName("comment_id")
        public String commentId;

        @SerializedName("fname")
        public String fname;

        @SerializedName("lname")
        public String lname;

        /**
         * userType and commentType are free text. No set of allowed values is enforced here, so
         * callers that branch on them must handle unknown values.
         */
        @SerializedName("user_type")
        public String userType;

        @SerializedName("user_image")
        public String userImage;

        /**
         * Both postUserId and userId are carried; nothing in the app relates the two.
         */
        @SerializedName("post_user_id")
        public String postUserId;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("comment")
        public String comment;

        /**
         * date and serverdate come from separate keys and are both kept unparsed. Deciding which
         * one to show or sort by is left to callers.
         */
        @SerializedName("date")
        public String date;

        /**
         * The field is spelled serverdate, so its accessors are getServerdate and setServerdate,
         * not getServerDate as in Comment.
         */
        @SerializedName("server_date")
        public String serverdate;

        @SerializedName("comment_type")
        public String commentType;

        @SerializedName("comment_key")
        public String commentKey;

        /**
         * The JSON key ce_tag is stored in commentTag, so the Java name differs from the JSON
         * name.
         */
        @SerializedName("ce_tag")
        public String commentTag;

        /**
         * A boxed Integer, so an absent key leaves it null. Unboxing it in that case, for example
         * in deleteStatus == 1, throws NullPointerException. Test for null first.
         */
        @SerializedName("delete_status")
        public Integer deleteStatus;

        public String getComment() {
            return comment;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentKey() {
            return commentKey;
        }

        public String getCommentTag() {
            return commentTag;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getDate() {
            return date;
        }

        public Integer getDeleteStatus() {
            return deleteStatus;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getPostUserId() {
            return postUserId;
        }

        public String getServerdate() {
            return serverdate;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserType() {
            return userType;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentKey(String commentKey) {
            this.commentKey = commentKey;
        }

        public void setCommentTag(String commentTag) {
            this.commentTag = commentTag;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDeleteStatus(Integer deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public void setPostUserId(String postUserId) {
            this.postUserId = postUserId;
        }

        public void setServerdate(String serverdate) {
            this.serverdate = serverdate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        @Override
        public String toString() {
            // Prints every field, including the full comment text and image string, so one log
            // line per comment can be long.
            return "CareerComment{" +
                    "commentId='" + commentId + '\'' +
                    ", fname='" + fname + '\'' +
                    ", lname='" + lname + '\'' +
                    ", userType='" + userType + '\'' +
                    ", userImage='" + userImage + '\'' +
                    ", postUserId='" + postUserId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", comment='" + comment + '\'' +
                    ", date='" + date + '\'' +
                    ", serverdate='" + serverdate + '\'' +
                    ", commentType='" + commentType + '\'' +
                    ", commentKey='" + commentKey + '\'' +
                    ", commentTag='" + commentTag + '\'' +
                    ", deleteStatus=" + deleteStatus +
                    '}';
        }
}
