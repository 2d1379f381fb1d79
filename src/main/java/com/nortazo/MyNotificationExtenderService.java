/*
 * Decides, for each incoming OneSignal push, whether the default notification is shown, and stores
 * the pushed item locally first. onNotificationProcessing applies account-wide gates read from the
 * "user" preferences, then routes on the payload's "screen" value. Returning true keeps the
 * notification hidden; returning false lets OneSignal display it. Routes that carry content check
 * module or exam switches and local duplicates through DatabaseManager, then write new readings,
 * tests or posts. Each database use opens and closes the shared DatabaseManager instance around
 * its calls. insertAppReadingData does the same for the app-reading rows that the app_reading and
 * career_options routes share.
 */
package com.nortazo;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortazo.classes.BackgroundSync;
import com.nortazo.classes.Utils;
import com.nortazo.db.DatabaseManager;
import com.nortazo.model.AppReading;
import com.nortazo.model.Post;
import com.nortazo.model.TestRepo;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MyNotificationExtenderService extends NotificationExtenderService {

    /**
     * Maps the payload's fields onto a new AppReading with sequence number 0 and notify flag 0,
     * then writes it. Every key is read before openDatabase, so a missing key throws a
     * JSONException before the database is touched. Both catches only log, so the caller never
     * sees a failure and goes on to show the notification as if the row had been stored.
     */
    private void insertAppReadingData(JSONObject additionalData) {
        Timber.d("insertAppReadingData: ");
        try {
            AppReading appReading = new AppReading();
            appReading.setHash(additionalData.get("hash").toString());
            appReading.setTitle(additionalData.get("title").toString());
            appReading.setCategory(additionalData.get("category").toString());
            appReading.setSubcategory(additionalData.get("subcategory").toString());
            appReading.setType(additionalData.get("type").toString());
            appReading.setAddDate(additionalData.get("add_date").toString());
            appReading.setSequenceNo(0);
            appReading.setContent(additionalData.get("content").toString());
            appReading.setIsNotify(0);
            appReading.setUrl(additionalData.getString("url"));

            DatabaseManager.getInstance().openDatabase();
            DatabaseManager.getInstance().insertAppReadingData(appReading);
            DatabaseManager.getInstance().closeDatabase();
        } catch (JSONException e) {
            Timber.e("insertAppReadingData: %s", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Timber.e("Exception  : %s", e.getMessage());
        }
    }

    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult notificationReceivedResult) {

        Timber.d("onNotificationProcessing: ");
        // The gates below read four values from this preferences file: mute_date, app_expiry_date,
        // account_status and user_id.
        final SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // With no stored mute time, the default is the current moment formatted to whole seconds.
        // Parsing that back gives a time at or just before now, so after(new Date()) is false and
        // nothing counts as muted.
        String muteDate = sharedPreferences.getString("mute_date", simpleDateFormat.format(new Date()));
        String appExpiryDate = sharedPreferences.getString("app_expiry_date", "");
        // Defaults to "0", which passes the status gate; only "2" and "3" hide every notification.
        String accountStatus = sharedPreferences.getString("account_status", "0");
        // Shared by the edu_post and edu_comment mute checks. The three gates that follow run
        // before the payload is looked at, so an expired app, a blocked account or a missing user
        // id hides every push, whatever its screen.
        Date date;

        // Check if the app has expired
        if (Utils.isAppExpired(appExpiryDate)) return true;
        // Check if account is rejected or revoked
        if (accountStatus.equals("2") || accountStatus.equals("3")) return true;
        // Check for user id to continue
        if (sharedPreferences.getString("user_id", "").isEmpty()) return true;

        // additionalData holds all routing keys; without it the push is hidden by the else branch
        // at the end.
        OSNotificationPayload osNotificationPayload = notificationReceivedResult.payload;
        JSONObject additionalData = osNotificationPayload.additionalData;
        if (additionalData != null) {
            Timber.d("onNotificationProcessing: Additional data :  %s", additionalData.toString());
            // A JSONException from a missing key, or any other exception such as a failed number
            // parse, ends in the catches below, and both hide the notification.
            try {

                // Check if data contains screen identifier
                if (!additionalData.has("screen"))
                    return true;

                // Screens content_scr, gallery, notification and home are shown without any local
                // write, and an unrecognised screen is hidden. Cases that end with break reach the
                // final return false and are shown.
                switch (additionalData.get("screen").toString()) {

                    case "content_scr":
                        return false;

                    case "app_reading":
                        // The payload's keys are read before the database opens, so a missing key
                        // cannot leave it open.
                        String subcategory = additionalData.getString("subcategory");
                        String hash = additionalData.getString("hash");
                        // Check if Module is enabled or not
                        DatabaseManager.getInstance().openDatabase();
                        // The module switches, the exam switch for this subcategory, the duplicate
                        // check by hash and the switch for exam "10001" are all read in one
                        // open/close pair. This way the database is already closed before any
                        // branch below can return.
                        boolean APP_READING_STATUS = DatabaseManager.getInstance().getHomeElementStatus("225");
                        boolean CA_STATUS = DatabaseManager.getInstance().getHomeElementStatus("229");
                        boolean FE_STATUS = DatabaseManager.getInstance().getHomeElementStatus("231");
                        boolean examStatus = DatabaseManager.getInstance().getExamStatus(subcategory);
                        boolean apptReadingAlreadyExist = DatabaseManager.getInstance().getContentCountByHash(hash) > 0;
                        boolean TEST_STATUS_CA = DatabaseManager.getInstance().getExamStatus("10001");
                        DatabaseManager.getInstance().closeDatabase();
                        /**
                         * Check if category is exam or ca or fe content this is separated check to handle the module enable|disable
                         **/
                        if (additionalData.getString("category").equals("exam")) {
                            // An exam reading needs both the module switch and its own exam
                            // switch. A duplicate hash skips the insert but still shows the
                            // notification.
                            if (!APP_READING_STATUS || !examStatus) return true;
                            if (!apptReadingAlreadyExist)
                                insertAppReadingData(additionalData);
                        } else if (additionalData.getString("category").startsWith("CA_")) {
                            // A category with prefix CA_, for example "CA_weekly", needs its
                            // module switch and the "10001" exam switch. An FE_ category needs
                            // only its module switch.
                            if (!CA_STATUS || !TEST_STATUS_CA) return true;
                            if (!apptReadingAlreadyExist)
                                insertAppReadingData(additionalData);

                        } else if (additionalData.getString("category").startsWith("FE_")) {
                            if (!FE_STATUS) return true;
                            if (!apptReadingAlreadyExist)
                                insertAppReadingData(additionalData);
                        } else {
                            // Any other category is stored without a module check.
                            if (!apptReadingAlreadyExist)
                                insertAppReadingData(additionalData);
                        }
                        // Leads to the final return false, so a reading that passed its gates is
                        // shown whether or not it was newly inserted.
                        break;

                    case "exam":

                        // Only type "test" does any work; other types break and the notification
                        // is shown as is.
                        switch (additionalData.get("type").toString()) {

                            case "test":
                                /**Check if Test's enabled of not*/
                                String examId = additionalData.getString("exam_id");
                                String testHash = additionalData.getString("test_hash");
                                // Same open/close pattern as app_reading: exam_id and test_hash
                                // are read first, and the database is closed again before the gate
                                // can return.
                                DatabaseManager.getInstance().openDatabase();
                                boolean TEST_STATUS_APP = DatabaseManager.getInstance().getHomeElementStatus("225");
                                boolean TEST_STATUS_EXAM = DatabaseManager.getInstance().getExamStatus(examId);
                                boolean testAlreadyExist = DatabaseManager.getInstance().isTestAvailable(testHash);
                                DatabaseManager.getInstance().closeDatabase();

                                if (!TEST_STATUS_APP || !TEST_STATUS_EXAM) return true;

                                if (!testAlreadyExist) {

                                    TestRepo.TestData testData = new TestRepo.TestData();
                                    // Integer.parseInt throws NumberFormatException on a
                                    // non-numeric exam_id or test_status. The general catch then
                                    // hides the notification before anything is inserted.
                                    testData.setExamId(Integer.parseInt(additionalData.get("exam_id").toString()));
                                    testData.setTestName(additionalData.get("test_name").toString());
                                    testData.setTestHash(additionalData.get("test_hash").toString());
                                    testData.setTestDesc(additionalData.get("test_desc").toString());
                                    testData.setTestStatus(Integer.parseInt(additionalData.get("test_status").toString()));
                                    testData.setTestAddDate(additionalData.get("add_date").toString());
                                    testData.setIsAttempted(0);
                                    testData.setTotalQues(additionalData.get("total_ques").toString());
                                    testData.setTotalTime(additionalData.get("total_time").toString());
                                    testData.setSequenceNo(1);
                                    testData.setIsNotify(0);
                                    // An empty mark string stores 0.0, while for example "2.5"
                                    // stores 2.5. A missing key throws instead and hides the
                                    // notification.
                                    if (additionalData.get("positive_mark").toString() == null || additionalData.get("positive_mark").toString().isEmpty())
                                        testData.setPositiveMarks(0.0);
                                    else
                                        testData.setPositiveMarks(Double.parseDouble(additionalData.get("positive_mark").toString()));

                                    if (additionalData.get("negative_mark").toString() == null || additionalData.get("negative_mark").toString().isEmpty())
                                        testData.setNegativeMarks(0.0);
                                    else
                                        testData.setNegativeMarks(Double.parseDouble(additionalData.get("negative_mark").toString()));
                                    testData.setTestTag(additionalData.get("test_tag").toString());
                                    // The database is reopened only for the insert, after every
                                    // field has been parsed.
                                    DatabaseManager.getInstance().openDatabase();
                                    DatabaseManager.getInstance().insertTestData(testData);
                                    DatabaseManager.getInstance().closeDatabase();
                                }
                                break;
                            default:
                                break;
                        }
                        break;

                    case "career_options":
                        // Check if Module is enabled or not
                        String contentHash = additionalData.get("hash").toString();
                        DatabaseManager.getInstance().openDatabase();
                        boolean CO_STATUS = DatabaseManager.getInstance().getHomeElementStatus("227");
                        boolean alreadyExist = DatabaseManager.getInstance().getContentCountByHash(contentHash) > 0;
                        DatabaseManager.getInstance().closeDatabase();
                        if (!CO_STATUS) return true;
                        if (!alreadyExist)
                            insertAppReadingData(additionalData);
                        break;

                    case "career_exchange":
                        // Starts a background sync and shows the notification; nothing from the
                        // payload beyond the screen is used.
                        BackgroundSync.syncCareerQueryResponse(getApplicationContext());
                        break;

                    case "edu_post":
                        /* Check if user muted the notification */
                        try {
                            // A mute time in the future means muted and hides the push. A stored
                            // value that cannot be parsed is only logged, so the post is treated
                            // as not muted.
                            date = simpleDateFormat.parse(muteDate);
                            if (date.after(new Date())) {
                                Timber.d("onNotificationProcessing: Notification is muted by the user");
                                return true;
                            }
                        } catch (ParseException e) {
                            Timber.e("onNotificationProcessing: %s", e.getMessage());
                        }
                        // Both ids are read before opening the database, so a missing key throws
                        // while it is still closed.
                        String communityId = additionalData.getString("community_id");
                        String postId = additionalData.getString("post_id");
                        DatabaseManager.getInstance().openDatabase();
                        boolean communityExist = DatabaseManager.getInstance().isCommunityChecked(communityId);
                        boolean postExist = DatabaseManager.getInstance().isPostAvailable(postId);
                        DatabaseManager.getInstance().closeDatabase();
                        // A post from a community that is not checked locally is hidden. A post
                        // already stored is still shown; it is just not inserted again.
                        if (!communityExist) return true;
                        if (!postExist) {
                            Post post = new Post();
                            // post_id is read again with getInt, so an id that is not numeric
                            // hides the notification here even though the string read above
                            // succeeded.
                            post.setPostId(additionalData.getInt("post_id"));
                            post.setCommunityId(additionalData.getString("community_id"));
                            post.setPostTitle(additionalData.getString("title"));
                            post.setPostDescription(additionalData.getString("desc"));
                            post.setUserId(additionalData.getString("user_id"));
                            post.setFname(additionalData.getString("fname"));
                            post.setLname(additionalData.getString("lname"));
                            post.setUserOrgName(additionalData.getString("org"));
                            post.setJobTitle(additionalData.getString("job_title"));
                            post.setCityName(additionalData.getString("city"));
                            post.setUserImage(additionalData.getString("user_image"));
                            post.setPostImage(additionalData.getString("post_image"));
                            post.setPostType(additionalData.getString("post_type"));
                            post.setPostDate(additionalData.getString("post_date"));
                            post.setVideoUrl(additionalData.getString("video_url"));
                            // Counters and flags start at zero for a post arriving by push. Every
                            // other field must be present in the payload, or the notification is
                            // hidden.
                            post.setCommentCount(0L);
                            post.setViewCount(0L);
                            post.setSpamCount(0L);
                            post.setUpvoteCount(0L);
                            post.setUpvoteFlag(0L);
                            post.setTag(additionalData.getString("tag"));
                            post.setStatus(additionalData.getString("status"));
                            post.setQuestionReward(additionalData.getString("reward"));
                            post.setCorrectResponse(additionalData.getString("correct_response"));
                            post.setIsUserPost(0);
                            post.setIsNotify(0);
                            post.setQuesAttemptFlag(0);
                            post.setAttemptMessage(additionalData.getString("attempt_msg"));
                            post.setAppId(additionalData.getString("app_id"));
                            post.setReserve1(additionalData.getString("reserve1"));
                            post.setCommunityHashTag(additionalData.getString("grp_hash_tag"));
                            DatabaseManager.getInstance().openDatabase();
                            DatabaseManager.getInstance().insertPost(post);
                            DatabaseManager.getInstance().closeDatabase();
                        } else {
                            Timber.d("onNotificationProcessing: Post already exist");
                        }
                        break;

                    case "edu_comment":
                        /* Check if user muted the notification */
                        try {
                            // Same mute rule as edu_post, including treating an unparsable value
                            // as not muted.
                            date = simpleDateFormat.parse(muteDate);
                            if (date.after(new Date())) {
                                Timber.d("onNotificationProcessing: Notification is muted by the user");
                                return true;
                            }
                        } catch (ParseException e) {
                            Timber.e("onNotificationProcessing: %s", e.getMessage());
                        }
                        postId = additionalData.getString("post_id");
                        DatabaseManager.getInstance().openDatabase();
                        postExist = DatabaseManager.getInstance().isPostAvailable(postId);
                        DatabaseManager.getInstance().closeDatabase();
                        // A comment is shown only when its post is already stored locally; nothing
                        // is written for comments.
                        if (!postExist) return true;
                        break;

                    case "gallery":
                        return false;

                    case "notification":
                        return false;

                    case "home":
                        return false;

                    default:
                        return true;

                }

            } catch (JSONException e) {
                Timber.e("onNotificationProcessing: JSONException : %s", e.getMessage());
                e.printStackTrace();
                return true;
            } catch (Exception e) {
                Timber.e("onNotificationProcessing: Exception : %s", e.getMessage());
                return true;
            }
        } else {
            Timber.w("onNotificationProcessing: no additional data available don't show the notification : ");
            return true;
        }
        // Reached by every case that breaks, which means the notification is displayed.
        return false;
    }


}
