/*
 * Holds one post record that Gson decodes from JSON, binding snake-case keys to public fields
 * through @SerializedName, and lets that record cross Android component boundaries as a
 * Parcelable. Gson fills the fields by reflection and can use the no-arg constructor.
 * writeToParcel flattens every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The fields are boxed Integer and Long rather than
 * primitives, so an absent or null value stays null through both the JSON and the Parcel round
 * trip. The getters and setters only read and write the public fields, which callers may also
 * touch directly.
 */
package com.nortazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post implements Parcelable {
    @Expose
    @SerializedName("post_id")
    public Integer postId;
    @Expose
    @SerializedName("community_id")
    public String communityId;
    @SerializedName("app_id")
    public String appId;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("fname")
    public String fname;
    @Expose
    @SerializedName("lname")
    public String lname;
    @Expose
    @SerializedName("post_type")
    public String postType;
    @Expose
    @SerializedName("post_title")
    public String postTitle;
    @Expose
    @SerializedName("post_description")
    public String postDescription;
    @Expose
    @SerializedName("video_url")
    public String videoUrl;
    @Expose
    @SerializedName("user_org_name")
    public String userOrgName;
    /**
     * The counts are boxed Longs, so a missing key leaves null, not 0. Assigning one to a long, as
     * in long c = getCommentCount(), then throws NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("comment_count")
    public Long commentCount;
    @Expose
    @SerializedName("upvote_count")
    public Long upvoteCount;
    @Expose
    @SerializedName("view_count")
    public Long viewCount;
    @Expose
    @SerializedName("city_name")
    public String cityName;
    @Expose
    @SerializedName("spam_count")
    public Long spamCount;
    @Expose
    @SerializedName("post_date")
    public String postDate;

    @Expose
    @SerializedName("is_notify")
    public Integer isNotify;

    @Expose
    @SerializedName("tag")
    public String tag;

    @Expose
    @SerializedName("question_reward")
    public String questionReward;
    @Expose
    @SerializedName("correct_response")
    public String correctResponse;
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("is_user_post")
    public Integer isUserPost;

    @SerializedName("reserve_1")
    public String reserve1;
    /**
     * The JSON key group_hash_tag binds to a field named communityHashTag, and attemptmsg below
     * binds to attemptMessage, so a search for the key will not find the field, getter or setter
     * names.
     */
    @SerializedName("group_hash_tag")
    public String communityHashTag;

    @SerializedName("ques_attempt_flag")
    public Integer quesAttemptFlag;

    @SerializedName("is_ques_correct")
    public Integer isQuesCorrect;

    @SerializedName("attemptmsg")
    public String attemptMessage;


    @SerializedName("flag")
    public Integer flag;

    @Expose
    @SerializedName("post_image")
    public String postImage;

    /**
     * The JSON key here is camel-case upvoteFlag, unlike the snake-case keys around it. The value
     * is a Long, while every other flag-style field in this class is an Integer.
     */
    @Expose
    @SerializedName("upvoteFlag")
    public Long upvoteFlag;

    @Expose
    @SerializedName("job_title")
    public String jobTitle;

    @Expose
    @SerializedName("user_image")
    public String userImage;

    @SerializedName("is_read")
    public Integer isRead;



    /**
     * Every field starts null, since none has an initializer. This constructor serves Gson and
     * callers that build a Post through the setters.
     */
    public Post() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * flag is declared before postImage but read after userImage, just before isRead. Adding or
     * moving a field on one side only shifts every later read onto the wrong slot. A boxed value
     * landing in a slot of the other type then fails the Integer or Long cast with
     * ClassCastException. Both methods must change together.
     */
    public Post(Parcel in) {
        postId = (Integer) in.readValue(Integer.class.getClassLoader());
        communityId = in.readString();
        appId = in.readString();
        userId = in.readString();
        fname = in.readString();
        lname = in.readString();
        postType = in.readString();
        postTitle = in.readString();
        postDescription = in.readString();
        videoUrl = in.readString();
        userOrgName = in.readString();
        commentCount = (Long) in.readValue(Long.class.getClassLoader());
        upvoteCount = (Long) in.readValue(Long.class.getClassLoader());
        viewCount = (Long) in.readValue(Long.class.getClassLoader());
        cityName = in.readString();
        spamCount = (Long) in.readValue(Long.class.getClassLoader());
        postDate = in.readString();
        isNotify = (Integer) in.readValue(Integer.class.getClassLoader());
        tag = in.readString();
        questionReward = in.readString();
        correctResponse = in.readString();
        status = in.readString();
        isUserPost = (Integer) in.readValue(Integer.class.getClassLoader());
        reserve1 = in.readString();
        communityHashTag = in.readString();
        quesAttemptFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        isQuesCorrect = (Integer) in.readValue(Integer.class.getClassLoader());
        attemptMessage = in.readString();
        postImage = in.readString();
        upvoteFlag = (Long) in.readValue(Long.class.getClassLoader());
        jobTitle = in.readString();
        userImage = in.readString();
        flag = (Integer) in.readValue(Integer.class.getClassLoader());
        isRead = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by name to rebuild a Post from a Parcel, as
     * when one travels in an Intent extra or Bundle. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Getters return the field as stored, with no copy or default, so an absent JSON key reads
     * back as null. They are listed alphabetically, not in Parcel order.
     */
    public String getAppId() {
        return appId;
    }

    public String getAttemptMessage() {
        return attemptMessage;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public String getCommunityHashTag() {
        return communityHashTag;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCorrectResponse() {
        return correctResponse;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getFname() {
        return fname;
    }

    public Integer getIsNotify() {
        return isNotify;
    }

    public Integer getIsQuesCorrect() {
        return isQuesCorrect;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getIsUserPost() {
        return isUserPost;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLname() {
        return lname;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public Integer getPostId() {
        return postId;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostType() {
        return postType;
    }

    public Integer getQuesAttemptFlag() {
        return quesAttemptFlag;
    }

    public String getQuestionReward() {
        return questionReward;
    }

    public String getReserve1() {
        return reserve1;
    }

    public Long getSpamCount() {
        return spamCount;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public Long getUpvoteCount() {
        return upvoteCount;
    }

    public Long getUpvoteFlag() {
        return upvoteFlag;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getViewCount() {
        return viewCount;
    }

    /**
     * Setters store the given value as is, null included, and do nothing beyond a direct write to
     * the public field.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAttemptMessage(String attemptMessage) {
        this.attemptMessage = attemptMessage;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommunityHashTag(String communityHashTag) {
        this.communityHashTag = communityHashTag;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCorrectResponse(String correctResponse) {
        this.correctResponse = correctResponse;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setIsNotify(Integer isNotify) {
        this.isNotify = isNotify;
    }

    public void setIsQuesCorrect(Integer isQuesCorrect) {
        this.isQuesCorrect = isQuesCorrect;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setIsUserPost(Integer isUserPost) {
        this.isUserPost = isUserPost;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setPostDescription(String postDescription) {
        this.postDescription = postDescription;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setQuesAttemptFlag(Integer quesAttemptFlag) {
        this.quesAttemptFlag = quesAttemptFlag;
    }

    public void setQuestionReward(String questionReward) {
        this.questionReward = questionReward;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setSpamCount(Long spamCount) {
        this.spamCount = spamCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpvoteCount(Long upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public void setUpvoteFlag(Long upvoteFlag) {
        this.upvoteFlag = upvoteFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Lists all 34 fields in a debug string. Concatenation prints a null field as null, so an
     * unset postId shows as postId='null' because its label is quoted even though it is an
     * Integer. isRead is labelled with its JSON key is_read instead of its field name.
     */
    @Override
    public String toString() {
        return "Post{" +
                "postId='" + postId + '\'' +
                ", communityId='" + communityId + '\'' +
                ", userId='" + userId + '\'' +
                ", fname='" + fname + '\'' +
                ", lname='" + lname + '\'' +
                ", postType='" + postType + '\'' +
                ", postTitle='" + postTitle + '\'' +
                ", postDescription='" + postDescription + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", userOrgName='" + userOrgName + '\'' +
                ", commentCount=" + commentCount +
                ", upvoteCount=" + upvoteCount +
                ", viewCount=" + viewCount +
                ", cityName='" + cityName + '\'' +
                ", spamCount=" + spamCount +
                ", postDate='" + postDate + '\'' +
                ", postImage='" + postImage + '\'' +
                ", upvoteFlag=" + upvoteFlag +
                ", jobTitle='" + jobTitle + '\'' +
                ", userImage='" + userImage + '\'' +
                ", isNotify=" + isNotify +
                ", tag='" + tag + '\'' +
                ", status='" + status + '\'' +
                ", questionReward='" + questionReward + '\'' +
                ", correctResponse='" + correctResponse + '\'' +
                ", isUserPost=" + isUserPost+
                ", quesAttemptFlag=" + quesAttemptFlag+
                ", isQuesCorrect=" + isQuesCorrect+
                ", attemptMessage='" + attemptMessage + '\'' +
                ", flag=" + flag +
                ", appId='" + appId + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", communityHashTag='" + communityHashTag + '\'' +
                ", is_read='" + isRead + '\'' +
                '}';
    }

    /**
     * Returns 0 because every field is a String, Integer or Long, so the Parcel holds no file
     * descriptors that would call for CONTENTS_FILE_DESCRIPTOR.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so the same data is written whether or not
     * PARCELABLE_WRITE_RETURN_VALUE is set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format that the Parcel constructor reads back. The
        // boxed counts and flags use writeValue, which keeps a null (a key missing from the JSON),
        // to match the readValue calls on the other side.
        dest.writeValue(postId);
        // writeString accepts null and readString returns it as null, so the String fields need no
        // separate presence marker.
        dest.writeString(communityId);
        dest.writeString(appId);
        dest.writeString(userId);
        dest.writeString(fname);
        dest.writeString(lname);
        dest.writeString(postType);
        dest.writeString(postTitle);
        dest.writeString(postDescription);
        dest.writeString(videoUrl);
        dest.writeString(userOrgName);
        dest.writeValue(commentCount);
        dest.writeValue(upvoteCount);
        dest.writeValue(viewCount);
        dest.writeString(cityName);
        dest.writeValue(spamCount);
        dest.writeString(postDate);
        dest.writeValue(isNotify);
        dest.writeString(tag);
        dest.writeString(questionReward);
        dest.writeString(correctResponse);
        dest.writeString(status);
        dest.writeValue(isUserPost);
        dest.writeString(reserve1);
        dest.writeString(communityHashTag);
        dest.writeValue(quesAttemptFlag);
        dest.writeValue(isQuesCorrect);
        dest.writeString(attemptMessage);
        dest.writeString(postImage);
        dest.writeValue(upvoteFlag);
        dest.writeString(jobTitle);
        dest.writeString(userImage);
        dest.writeValue(flag);
        dest.writeValue(isRead);
    }
}
