package com.nortazo.dashboard;

import com.google.gson.annotations.SerializedName;
import com.nortazo.model.Post;

import java.util.List;

/**
 * Gson model of the user's activity: their own posts, the posts they were active on, and the two
 * counts.
 */
public class DashboardRepo {

    /**
     * The counts are boxed, so a count missing from the JSON stays null instead of 0. Utils.format
     * shows null as 0.
     */
    @SerializedName("post_count")
    public Long postCount;
    @SerializedName("comment_count")
    public Long commentCount;
    /**
     * Either list is null when its key is absent.
     */
    @SerializedName("user_post")
    public List<Post> userPost;
    @SerializedName("activity_post")
    public List<Post> activityPost;

    public Long getPostCount() {
        return postCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public List<Post> getUserPost() {
        return userPost;
    }

    public List<Post> getActivityPost() {
        return activityPost;
    }
}
