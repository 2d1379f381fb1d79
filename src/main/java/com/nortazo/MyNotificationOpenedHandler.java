/*
 * Turns a tapped OneSignal notification into an Activity launch chosen by the payload's "screen"
 * value. notificationOpened unwraps the payload, taking only the first entry of a stacked group,
 * and hands any JSON object with a screen key to processNotification. processNotification builds
 * one Intent per screen type and tags it with src "gcm". Every launch goes through the Context
 * given to the constructor and carries FLAG_ACTIVITY_NEW_TASK, which Android needs when starting
 * an Activity from a context that is not itself an Activity. A missing key inside a route falls
 * back to HomeActivity; other errors are logged without opening anything.
 */
package com.nortazo;

import android.content.Context;
import android.content.Intent;

import com.nortazo.edudiscussion.PostViewActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Held for the handler's lifetime and used for every startActivity; the caller decides whether
     * it is an application or activity context.
     */
    public Context mContext;

    public MyNotificationOpenedHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        Timber.d("notificationOpened: ");
        try {
            // Without additional data nothing is opened here.
            if (data == null) return;
            Timber.d("Full additionalData: \n  %s", data.toString());
            // For a stacked group only element 0 is used. With a screen key it is routed like a
            // single push; otherwise HomeActivity opens at position 0. An empty array makes
            // getJSONObject(0) throw, which the inner catch only logs.
            if (data.has("stacked_notifications")) {
                JSONArray stackedNotifications = data.getJSONArray("stacked_notifications");
                Timber.d("notificationOpened: json stackedNotifications : %s", stackedNotifications.toString());
                JSONObject jsonObject;
                try {
                    jsonObject = stackedNotifications.getJSONObject(0);
                    if (jsonObject.has("screen")) {
                        processNotification(jsonObject);
                    } else {
                        Intent in = new Intent(mContext, HomeActivity.class);
                        in.putExtra("position", 0);
                        in.putExtra("src", "gcm");
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        mContext.startActivity(in);
                    }

                } catch (JSONException e) {
                    Timber.e("notificationOpened: %s", e.getMessage());
                }

            } else if (data.has("screen")) {
                processNotification(data);
            }
        } catch (Throwable t) {
            Timber.e("notificationOpened: Exception : %s", t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * Screens with no case, and app_reading categories that match no branch, open nothing. A
     * JSONException from any missing key is caught at the end and replaced by a plain HomeActivity
     * launch. Other exceptions propagate to notificationOpened.
     */
    private void processNotification(JSONObject data) {
        Timber.d("processNotification: ");
        /* Opens the activity according to screen name */
        try {
            switch (data.get("screen").toString()) {

                case "exam":
                    // An exam push opens ExamContainer only when it has a type. It then also needs
                    // exam_id and test_tag, and it passes an empty subcategory.
                    if (data.has("type")) {
                        Intent in = new Intent(mContext, ExamContainer.class);
                        in.putExtra("exam_id", data.get("exam_id").toString());
                        in.putExtra("type", data.get("type").toString());
                        in.putExtra("subcategory", "");
                        in.putExtra("src", "gcm");
                        in.putExtra("tag", data.get("test_tag").toString());
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(in);
                    }
                    break;
                case "career_exchange":
                    // ce_tag is required; without it the JSONException path opens HomeActivity
                    // instead.
                    Intent in = new Intent(mContext, CareerQueryResponse.class);
                    in.putExtra("src", "gcm");
                    in.putExtra("tag", data.get("ce_tag").toString());
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(in);
                    break;

                case "career_options":
                    in = new Intent(mContext, CareerOptionActivity.class);
                    in.putExtra("category", data.getString("category"));
                    in.putExtra("subcategory", data.getString("subcategory"));
                    in.putExtra("title", "Career Options");
                    in.putExtra("src", "gcm");
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(in);
                    break;

                case "content_scr":
                    // A missing url, or one holding the text "null" or an empty string, counts as
                    // absent, so the hash-keyed Content screen opens instead of the web view.
                    if (!data.has("url") || data.get("url").toString().equals("null") || data.get("url").toString().isEmpty()) {
                        Intent intent = new Intent(mContext, Content.class);
                        intent.putExtra("id", data.get("hash").toString());
                        intent.putExtra("info_title", data.get("title").toString());
                        intent.putExtra("src", "gcm");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebArticle.class);
                        intent.putExtra("url", data.get("url").toString());
                        intent.putExtra("info_title", data.get("title").toString());
                        intent.putExtra("activity", "gcm");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        mContext.startActivity(intent);
                    }
                    break;

                case "app_reading":
                    // Check if category is exam or ca or fe
                    if (data.get("category").equals("exam")) {
                        Intent intent = new Intent(mContext, ExamContainer.class);
                        intent.putExtra("exam_id", data.get("subcategory").toString());
                        intent.putExtra("subcategory", "");
                        intent.putExtra("type", data.get("type").toString());
                        intent.putExtra("src", "gcm");
                        intent.putExtra("tag", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (data.get("category").toString().startsWith("CA_")) {
                        Intent intent = new Intent(mContext, KnowledgeContainer.class);
                        intent.putExtra("exam_name", "Current Affairs");
                        intent.putExtra("category", data.get("category").toString());
                        intent.putExtra("src", "gcm");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (data.get("category").toString().startsWith("FE_")) {
                        Intent intent = new Intent(mContext, ForeignEducationContainer.class);
                        intent.putExtra("subcategory", data.get("subcategory").toString());
                        intent.putExtra("category", data.get("category").toString());
                        intent.putExtra("src", "gcm");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    break;

                // Reads no keys beyond screen, so this route cannot fall back to HomeActivity.
                case "gallery":
                    // Gallery Link
                    Intent intent = new Intent(mContext, InstituteProfileActivity.class);
                    intent.putExtra("src", "gcm");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);

                    break;

                case "home":
                    Intent homeIntent = new Intent(mContext, HomeActivity.class);
                    homeIntent.putExtra("src", "gcm");
                    // title and message are both required; a push missing either gets the fallback
                    // HomeActivity launch without them.
                    homeIntent.putExtra("title", data.getString("title"));
                    homeIntent.putExtra("message", data.getString("message"));
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(homeIntent);
                    break;

                // edu_post and edu_comment send identical extras and differ only in target, "post"
                // versus "comment"; all five payload keys must be present.
                case "edu_post":
                    Intent edPostIntent = new Intent(mContext, PostViewActivity.class);
                    edPostIntent.putExtra("post_id", data.get("post_id").toString());
                    edPostIntent.putExtra("post_type", data.get("post_type").toString());
                    edPostIntent.putExtra("tag", data.get("tag").toString());
                    edPostIntent.putExtra("community_id", data.get("community_id").toString());
                    edPostIntent.putExtra("community_hash_tag", data.get("grp_hash_tag").toString());
                    edPostIntent.putExtra("src", "gcm");
                    edPostIntent.putExtra("target", "post");
                    edPostIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(edPostIntent);
                    break;

                case "edu_comment":
                    Intent edCommentIntent = new Intent(mContext, PostViewActivity.class);
                    edCommentIntent.putExtra("post_id", data.get("post_id").toString());
                    edCommentIntent.putExtra("post_type", data.get("post_type").toString());
                    edCommentIntent.putExtra("tag", data.get("tag").toString());
                    edCommentIntent.putExtra("community_id", data.get("community_id").toString());
                    edCommentIntent.putExtra("community_hash_tag", data.get("grp_hash_tag").toString());
                    edCommentIntent.putExtra("src", "gcm");
                    edCommentIntent.putExtra("target", "comment");
                    edCommentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(edCommentIntent);
                    break;

                case "notification":
                    // Needs no payload keys beyond screen.
                    Intent notificationIntent = new Intent(mContext, InstituteNotification.class);
                    notificationIntent.putExtra("src", "gcm");
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(notificationIntent);
                    break;

            }
        } catch (JSONException e) {
            // Fallback for any missing or mistyped key: the user still lands in the app on
            // HomeActivity, without the route's extras.
            Timber.e("processNotification: %s", e.getMessage());
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.putExtra("src", "gcm");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mContext.startActivity(intent);
        }
    }

}
