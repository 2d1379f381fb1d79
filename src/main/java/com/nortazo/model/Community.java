/*
 * Describes one community or group: id, tag, follower and post counts, about text, a checked
 * status, reward and joining-bonus strings, logo, admin flag, hash tag and a numeric flag. Gson
 * fills all of these from JSON. Only the first six fields carry @Expose, so a Gson instance built
 * to require that annotation would fill those six alone and leave the rest at their defaults.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Community {

    @Expose
    @SerializedName("community_id")
    public String communityId;

    @Expose
    @SerializedName("tag")
    public String tag;

    /**
     * The counts are boxed Long, so a missing key gives null and any whole value up to
     * Long.MAX_VALUE fits. A fractional number makes parsing fail.
     */
    @Expose
    @SerializedName("count_follower")
    public Long countFollower;

    @Expose
    @SerializedName("count_post")
    public Long countPost;

    @Expose
    @SerializedName("about")
    public String about;

    /**
     * Filled from checked_status, but the field and its accessors are named status, so code and
     * JSON use different names.
     */
    @Expose
    @SerializedName("checked_status")
    public Integer status;

    /**
     * reward and joiningBonus are strings, so a numeric amount must be parsed before any
     * arithmetic.
     */
    @SerializedName("reward")
    public String reward;

    @SerializedName("joiningBonus")
    public String joiningBonus;

    @SerializedName("group_logo")
    public String groupLogo;

    /**
     * The JSON key is camelCase, isGroupAdmin. As a primitive it is false when absent, and its
     * accessors are isGroupAdmin() and setGroupAdmin.
     */
    @SerializedName("isGroupAdmin")
    public boolean isGroupAdmin;

    /**
     * group_hash_tag fills communityHashTag, which toString prints under the shorter label
     * communityHash.
     */
    @SerializedName("group_hash_tag")
    public String communityHashTag;

    /**
     * A boxed Integer, unlike the primitive flag in BatchData, so null here means the key was
     * absent rather than 0.
     */
    @SerializedName("flag")
    public Integer flag;


    public String getAbout() {
        return about;
    }

    public String getCommunityHashTag() {
        return communityHashTag;
    }

    public String getCommunityId() {
        return communityId;
    }

    public Long getCountFollower() {
        return countFollower;
    }

    public Long getCountPost() {
        return countPost;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getJoiningBonus() {
        return joiningBonus;
    }

    public String getReward() {
        return reward;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public boolean isGroupAdmin() {
        return isGroupAdmin;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setCommunityHashTag(String communityHashTag) {
        this.communityHashTag = communityHashTag;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCountFollower(Long countFollower) {
        this.countFollower = countFollower;
    }

    public void setCountPost(Long countPost) {
        this.countPost = countPost;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setJoiningBonus(String joiningBonus) {
        this.joiningBonus = joiningBonus;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Community{" +
                "communityId='" + communityId + '\'' +
                ", tag='" + tag + '\'' +
                ", countFollower=" + countFollower +
                ", countPost=" + countPost +
                ", about='" + about + '\'' +
                ", status=" + status +
                ", reward='" + reward + '\'' +
                ", joiningBonus='" + joiningBonus + '\'' +
                ", groupLogo='" + groupLogo + '\'' +
                ", isGroupAdmin=" + isGroupAdmin +
                ", communityHash='" + communityHashTag + '\'' +
                ", flag=" + flag +
                '}';
    }
}
