/*
 * Declares the server calls for Retrofit; each method is one POST to a path resolved against the
 * base URL the Retrofit instance is built with. Every method except testLocalhost sends a
 * form-urlencoded body whose keys come from @Field, in parameter order. A returned Call sends
 * nothing until it is executed or enqueued, and Gson-style converters map each answer to its type.
 */
package com.nortazo.model;

import com.google.gson.JsonObject;
import com.nortazo.dashboard.DashboardRepo;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls; each posts its form fields to a path under the base URL it is built with.
 */
public interface RestApi {

    @FormUrlEncoded
    @POST("flt_result")
    Call<FltResult> getFltResult(@Field("user_id") String userId, @Field("user_hash") String userHash,
                                 @Field("test_id") String testId);

    @FormUrlEncoded
    @POST("flt_test_list")
    Call<TestRepo> getFltTestList(@Field("user_id") String userId, @Field("user_hash") String userHash,
                                  @Field("exam_id") String examId, @Field("subcategory") String subCategory);

    /**
     * The "." path resolves to the base URL itself. The JSONObject goes through the instance's
     * converter as the raw body rather than as form fields, and any JSON object is accepted back.
     */
    @POST(".")
    Call<JsonObject> testLocalhost(@Body JSONObject body);

    @FormUrlEncoded
    @POST("test_questions")
    Call<QuestionResponse> getTestQuestions(@Field("user_id") String userId, @Field("user_hash") String userHash,
                                            @Field("test_id") String testId, @Field("test_hash") String testHash);

    @FormUrlEncoded
    @POST("institute_contact_info")
    Call<JsonObject> getInstituteContactInfo(@Field("institute_code") String instituteCode);

    @FormUrlEncoded
    @POST("delete_post")
    Call<Flag> deletePost(@Field("user_id") String userId, @Field("user_hash") String userHash,
                          @Field("post_id") String postId);

    @FormUrlEncoded
    @POST("user_activity")
    Call<DashboardRepo> getUserActivity(@Field("user_id") String userId, @Field("user_hash") String userHash);

    @FormUrlEncoded
    @POST("career_query_response")
    Call<CareerCommentList> getCareerQueryResponse(@Field("user_id") String userId, @Field("user_hash") String userHash);
}
