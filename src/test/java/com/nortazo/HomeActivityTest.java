/*
 * Drives HomeActivity under Robolectric against a local MockWebServer. setUp points the
 * nortazo.server system property at the server and stores a user id and hash in the "user"
 * preferences, and tearDown restores the property and stops the server. openHome serves one
 * dashboard answer, builds the activity, checks the user_activity request and pumps the main
 * looper until the answer has been handled. The other helpers insert database rows, lay out the
 * post list so its rows exist, and pass an intent through a Parcel as an opened screen would
 * receive it. The tests cover the dashboard with access, without access, and failed or late
 * answers.
 */
package com.nortazo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.nortazo.db.DatabaseManager;
import com.nortazo.edudiscussion.FullScreenImage;
import com.nortazo.edudiscussion.PostViewActivity;
import com.nortazo.model.Post;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The run's own setting (loopback), put back after each test. */
    private final String savedServer = System.getProperty("nortazo.server");

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any activity is built, so the app's requests are expected at this server's
        // root URL.
        System.setProperty("nortazo.server", server.url("/").toString());
        // commit writes synchronously, so user id 7 and hash h7 are stored before the activity
        // starts, and openHome asserts them in the request body.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("user_id", "7").putString("user_hash", "h7").commit();
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("nortazo.server", savedServer);
        server.shutdown();
    }

    /**
     * "1" lets post taps open screens and the stored ad show. "0" makes a tap ask for access
     * instead, as the second test checks.
     */
    private void allowAccess(String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("access_allow", value).commit();
    }

    /**
     * pairs alternate column and value, so ("test_name", "Test 0") sets one column; an odd count
     * throws on pairs[i + 1]. The database is opened and closed around each single insert.
     */
    private void insert(String table, String... pairs) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        db.insert(table, null, values);
        DatabaseManager.getInstance().closeDatabase();
    }

    /** A post with every key Post parcels as a primitive. */
    private static String post(int id, String community, String fname, String jobTitle, String date, String image, String video) {
        // The user id is "3" followed by the post id, so post 1 belongs to user "31", which the
        // profile tap asserts. Arguments are pasted in unescaped, so they must not contain quotes.
        return "{\"post_id\":" + id + ",\"community_id\":\"" + community + "\",\"user_id\":\"3" + id + "\",\"fname\":\"" + fname
                + "\",\"lname\":\"Rao\",\"post_type\":\"post\",\"post_title\":\"Title " + id + "\",\"post_description\":\"<b>About</b> " + id
                + "\",\"video_url\":\"" + video + "\",\"user_org_name\":\"Acme\",\"job_title\":\"" + jobTitle + "\",\"city_name\":\"Pune\""
                + ",\"comment_count\":3,\"upvote_count\":7,\"view_count\":1500,\"spam_count\":0,\"post_date\":\"" + date
                + "\",\"is_notify\":0,\"tag\":\"t\",\"is_user_post\":1,\"group_hash_tag\":\"maths\",\"ques_attempt_flag\":0"
                + ",\"is_ques_correct\":0,\"post_image\":\"" + image + "\",\"upvoteFlag\":0,\"user_image\":\"" + image + "\"}";
    }

    /** Serves the dashboard response at user_activity and no picture at any other path. */
    private HomeActivity openHome(final MockResponse response) throws Exception {
        // Only /api/user_activity gets the given answer; picture requests from the list get 404,
        // so no image loads.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/api/user_activity") ? response : new MockResponse().setResponseCode(404);
            }
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecordedRequest request;
        // Picture and other requests may come first, so requests are taken until the dashboard
        // call appears. If none arrives within 5 seconds, takeRequest returns null and the test
        // fails on getPath.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().equals("/api/user_activity"));
        // The form body carries the stored id and hash in the order RestApi declares the fields.
        assertEquals("user_id=7&user_hash=h7", request.getBody().readUtf8());
        // The answer comes asynchronously, so the looper is idled in up to 250 rounds of 20 ms,
        // about 5 seconds. It stops early once a toast exists or the post list has an adapter, the
        // two ways the answer can be handled.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null
                && ((RecyclerView) home.findViewById(R.id.recycler_view_post)).getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    private static View row(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view_post);
        // A 400 by 4000 pixel layout pass makes RecyclerView create and bind its rows. Without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The Post extra as the opened screen gets it, after the intent went through a Parcel. */
    private static Post parcelled(Intent open) {
        // Writing and reading the intent through a Parcel runs Post's parcel code as a real launch
        // would. The extras class loader must be set before getParcelableExtra, or Post cannot be
        // unparcelled.
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        sent.setExtrasClassLoader(Post.class.getClassLoader());
        return sent.getParcelableExtra("post");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsPieAdAndMyPostsAndTheirTapsOpenTheirScreens() throws Exception {
        // Tests 0 and 1 are marked attempted and 2 to 4 are not, giving the 2 and 3 asserted in
        // the pie.
        for (int i = 0; i < 5; i++) {
            insert("test", "test_hash", "t" + i, "test_name", "Test " + i, "is_attempted", i < 2 ? "1" : "0");
        }
        // The ad's image URL is on the server, which answers it with 404; the image view must
        // still be visible.
        insert("ad", "ad_title", "Spring batch", "ad_detail", "Join now", "ad_url", "https://acme.example/join", "ad_image", server.url("/ad.png").toString());
        allowAccess("1");
        // Formats a time two hours before now in the server's date pattern, so the first row must
        // read "2 hours ago".
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 2 * 3600_000L));
        // Post 2 has the text "null" as job title and image, and a video URL. Its JSON also loses
        // spam_count and upvoteFlag and gains is_read 1; the replace on "}" hits only the object's
        // closing brace. Post 3 is the only activity post and has a URL as its job title.
        HomeActivity home = openHome(new MockResponse().setBody("{\"post_count\":2,\"comment_count\":1,\"user_post\":["
                + post(1, "12", "Asha", "Tutor", now, server.url("/p1.png").toString(), "") + ","
                + post(2, "12", "Ravi", "null", now, "null", "https://www.youtube.com/watch?v=dQw4w9WgXcQ")
                        .replace(",\"spam_count\":0", "").replace(",\"upvoteFlag\":0", "").replace("}", ",\"is_read\":1}")
                + "],\"activity_post\":["
                + post(3, "474", "Acme", "https://acme.example", now, "", "") + "]}"));

        // The pie: attempted and not attempted out of the 5 stored tests.
        List<PieEntry> slices = ((PieChart) home.findViewById(R.id.chart)).getData().getDataSet().getEntries();
        assertEquals(2, slices.size());
        assertEquals("Attempted Test", slices.get(0).getLabel());
        assertEquals(2f, slices.get(0).getValue(), 0f);
        assertEquals("Not Attempted Test", slices.get(1).getLabel());
        assertEquals(3f, slices.get(1).getValue(), 0f);

        // The stored ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Spring batch", ((TextView) ad.findViewById(R.id.tv_ads_title)).getText().toString());
        assertEquals("Join now", ((TextView) ad.findViewById(R.id.tv_ads_message)).getText().toString());
        assertEquals("https://acme.example/join", ((TextView) ad.findViewById(R.id.tv_ads_url)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_ads).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.video_view).getVisibility());
        // The skip icon must dismiss the ad dialog.
        ad.findViewById(R.id.iv_skip).performClick();
        assertFalse(ad.isShowing());

        // My Posts.
        assertEquals("2 Post", ((TextView) home.findViewById(R.id.post_count)).getText().toString());
        assertEquals("1 Comment", ((TextView) home.findViewById(R.id.comment_count)).getText().toString());
        assertEquals("My Posts", ((TextView) home.findViewById(R.id.txt_list_title)).getText().toString());
        View first = row(home, 0);
        assertEquals("Asha Rao", text(first, R.id.txtUserName));
        // The detail line joins job title, organisation and city with commas.
        assertEquals("Tutor, Acme, Pune", text(first, R.id.txtDetail));
        assertEquals("2 hours ago", text(first, R.id.txtDate));
        // view_count 1500 is shortened to "1.5K".
        assertEquals("1.5K", text(first, R.id.txtCount));
        assertEquals("7", text(first, R.id.txtLike));
        assertEquals("3", text(first, R.id.txtComment));
        assertEquals("#maths", text(first, R.id.tvHashTag));
        // The HTML description is shown as plain text, without the bold tag.
        assertEquals("About 1", text(first, R.id.txtPostDesc));
        assertEquals(View.VISIBLE, first.findViewById(R.id.rlMainItem).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.imgPlay).getVisibility());

        // A row tap opens PostViewActivity with post_id as a string and the whole post as the
        // "post" parcelable.
        first.findViewById(R.id.cv_list_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PostViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("post_id"));
        assertEquals("Asha", parcelled(open).getFname());
        // The profile screen gets the post's user_id, "3" plus post id 1.
        first.findViewById(R.id.imgProfile).performClick();
        open = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), open.getComponent().getClassName());
        assertEquals("31", open.getStringExtra("user_id"));
        // The picture tap sends the post image URL as the img extra.
        first.findViewById(R.id.imgItem).performClick();
        open = shadowOf(home).getNextStartedActivity();
        assertEquals(FullScreenImage.class.getName(), open.getComponent().getClassName());
        assertEquals(server.url("/p1.png").toString(), open.getStringExtra("img"));

        // A video post whose image is "null": the play icon, and the YouTube stand-in's missing-service dialog.
        View video = row(home, 1);
        // With the job title "null", the detail line drops it and keeps organisation and city.
        assertEquals("Acme, Pune", text(video, R.id.txtDetail));
        assertEquals(View.VISIBLE, video.findViewById(R.id.rlMainItem).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.imgPlay).getVisibility());
        // Tapping a video post's picture starts no activity; the player's missing-service alert
        // shows instead.
        video.findViewById(R.id.imgItem).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("The YouTube service is missing on this device.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Its post lacks spam_count and upvoteFlag and still goes to PostViewActivity whole.
        video.findViewById(R.id.cv_list_item).performClick();
        Post sentPost = parcelled(shadowOf(home).getNextStartedActivity());
        assertEquals("Ravi", sentPost.getFname());
        // The missing spam_count arrives as null rather than 0 after parcelling, view_count
        // arrives as a Long, and is_read as an Integer.
        assertNull(sentPost.getSpamCount());
        assertEquals(Long.valueOf(1500), sentPost.getViewCount());
        assertEquals(Integer.valueOf(1), sentPost.getIsRead());

        // The active posts: a sponsored post shows its url line and does not open.
        home.findViewById(R.id.comment_count).performClick();
        assertEquals("My Activity Posts", ((TextView) home.findViewById(R.id.txt_list_title)).getText().toString());
        View sponsored = row(home, 0);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_view_post)).getAdapter().getItemCount());
        // For this post the url line joins first name and job title with a space and hides the
        // user details. A tap on it opens nothing.
        assertEquals("Acme https://acme.example", text(sponsored, R.id.txtPostUrl));
        assertEquals(View.VISIBLE, sponsored.findViewById(R.id.txtPostUrl).getVisibility());
        assertEquals(View.GONE, sponsored.findViewById(R.id.lluserDetails).getVisibility());
        sponsored.findViewById(R.id.cv_list_item).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withoutAccessATapAsksForAccessWithoutAdsNoDialogAndABadDateShowsRaw() throws Exception {
        // With access "0" and a date string that does not match the pattern, no ad dialog is
        // expected.
        allowAccess("0");
        HomeActivity home = openHome(new MockResponse().setBody("{\"post_count\":1,\"comment_count\":0,\"user_post\":["
                + post(1, "12", "Asha", "Tutor", "05 Mar 2020", "", "") + "],\"activity_post\":[]}"));
        assertNull(ShadowDialog.getLatestDialog());

        View first = row(home, 0);
        // The unparsed date is shown as received, and the media area is hidden.
        assertEquals("05 Mar 2020", text(first, R.id.txtDate));
        assertEquals(View.GONE, first.findViewById(R.id.rlMainItem).getVisibility());
        // Without access, a row tap starts nothing and the enable-access alert shows.
        first.findViewById(R.id.cv_list_item).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog access = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(access.isShowing());
        assertEquals(home.getString(R.string.enable_access_msg), shadowOf(access).getMessage().toString());
    }

    @Test
    public void anUnsuccessfulResponseShowsTheErrorToastAndOneAfterLeavingShowsNothing() throws Exception {
        // A 500 answer shows the error toast and leaves the post list without an adapter.
        HomeActivity home = openHome(new MockResponse().setResponseCode(500));
        assertEquals(home.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
        // With no posts loaded, the counters change nothing.
        home.findViewById(R.id.post_count).performClick();
        home.findViewById(R.id.comment_count).performClick();
        assertEquals("My Posts", ((TextView) home.findViewById(R.id.txt_list_title)).getText().toString());
        assertNull(((RecyclerView) home.findViewById(R.id.recycler_view_post)).getAdapter());

        // The answer comes after Home has closed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(request.getPath().equals("/api/user_activity") ? 500 : 404)
                        .setHeadersDelay(300, TimeUnit.MILLISECONDS);
            }
        });
        ActivityController<HomeActivity> late = Robolectric.buildActivity(HomeActivity.class).setup();
        late.pause().stop().destroy();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
