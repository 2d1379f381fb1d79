/*
 * Wraps one page of a post sync response: Gson fills postList from the posts array and
 * userMaxPostSyncId from user_max_sync_id, keeping that value as a String.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostRepo {

    @SerializedName("user_max_sync_id")
    public String userMaxPostSyncId;
    /**
     * This stays null, not empty, when the response has no posts key, so callers iterating
     * getPostList() must check for null first.
     */
    @SerializedName("posts")
    public List<Post> postList = null;

    public List<Post> getPostList() {
        return postList;
    }

    public String getUserMaxPostSyncId() {
        return userMaxPostSyncId;
    }

    public void setPostList(List<Post> postList) {
        this.postList = postList;
    }

    public void setUserMaxPostSyncId(String userMaxPostSyncId) {
        this.userMaxPostSyncId = userMaxPostSyncId;
    }

    @Override
    public String toString() {
        return "PostRepo{" +
                "userMaxPostSyncId='" + userMaxPostSyncId + '\'' +
                ", postList=" + postList +
                '}';
    }
}
