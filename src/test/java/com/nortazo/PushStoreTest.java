/*
 * Drives MyNotificationExtenderService through Robolectric with hand-built OneSignal receive
 * results and checks two things: whether each push is suppressed (true) or shown (false), and
 * which rows it writes to the app's SQLite tables. Each test first seeds gating rows in
 * home_element, exam or community through flag, on top of the licensed user that licensedUser
 * writes to the "user" preferences. It then pushes JSON payloads and counts or reads rows through
 * DatabaseManager, closing the database after every open. The career-exchange test points the
 * "nortazo.server" property at a MockWebServer, and clearServer restores that property after every
 * test.
 */
package com.nortazo;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.nortazo.db.DatabaseManager;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes go through the extender service as the host builds it; true = suppressed, false = shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PushStoreTest {

    /** The run's own setting (loopback), put back after each test. */
    private final String savedServer = System.getProperty("nortazo.server");

    /**
     * Written with single quotes, which the lenient JSONObject parser in push accepts; its
     * subcategory '5' matches the exam row 5 that the tests flag.
     */
    private static final String READING = "{'screen':'app_reading','hash':'h1','title':'Polity notes','category':'exam',"
            + "'subcategory':'5','type':'pdf','add_date':'2024-01-02 10:00:00','content':'c','url':'http://r.example/1'}";
    /**
     * An exam test for exam_id 5; negative_mark is empty, and examTestPushStoresOneTestRow reads
     * the stored value back as 0.0.
     */
    private static final String TEST = "{'screen':'exam','type':'test','exam_id':'5','test_name':'Mock 1','test_hash':'t1',"
            + "'test_desc':'d','test_status':'1','add_date':'2024-01-02','total_ques':'10','total_time':'20',"
            + "'positive_mark':'2','negative_mark':'','test_tag':'mock'}";
    /**
     * A community post in community 7 with many empty fields; dropping grp_hash_tag is one of the
     * cases that gets it suppressed.
     */
    private static final String POST = "{'screen':'edu_post','post_id':'42','community_id':'7','title':'Q','desc':'D',"
            + "'user_id':'9','fname':'A','lname':'B','org':'O','job_title':'J','city':'C','user_image':'','post_image':'',"
            + "'post_type':'text','post_date':'2024-01-02','video_url':'','tag':'t','status':'1','reward':'0',"
            + "'correct_response':'','attempt_msg':'','app_id':'1','reserve1':'','grp_hash_tag':'#g'}";

    /**
     * Rebuilt by licensedUser before every test, and again inside the loop of
     * expiredRevokedOrUnknownUserSuppressesEverything.
     */
    private MyNotificationExtenderService service;

    /**
     * Also called directly by one test, to put back the licensed baseline before a single key is
     * changed.
     */
    @Before
    public void licensedUser() {
        // commit writes synchronously, so the service sees user id, hash, an expiry far ahead and
        // account_status 1 when it handles the first push.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", "9")
                .putString("user_hash", "uh").putString("app_expiry_date", "2999-01-01 00:00:00")
                .putString("account_status", "1").commit();
        // setupService creates the service and runs its onCreate.
        service = Robolectric.setupService(MyNotificationExtenderService.class);
    }

    @After
    public void clearServer() {
        // Restored so that later tests do not keep sending requests to a mock server that has
        // already been shut down.
        System.setProperty("nortazo.server", savedServer);
    }

    /**
     * Wraps the JSON in a payload's additionalData; a null json leaves additionalData null. It
     * returns the service's verdict unchanged.
     */
    private boolean push(String json) throws Exception {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.additionalData = json == null ? null : new JSONObject(json);
        return service.onNotificationProcessing(result);
    }

    /**
     * Opens and closes once, so the manager's count of open users stays balanced; args are bound
     * to the ? placeholders.
     */
    private void sql(String sql, Object... args) {
        DatabaseManager.getInstance().openDatabase().execSQL(sql, args);
        DatabaseManager.getInstance().closeDatabase();
    }

    private long rows(String table) {
        long n = DatabaseUtils.queryNumEntries(DatabaseManager.getInstance().openDatabase(), table);
        DatabaseManager.getInstance().closeDatabase();
        return n;
    }

    /**
     * Table and column names are spliced into the SQL text because only values can be bound; the
     * id and status are bound.
     */
    private void flag(String table, String idColumn, Object id, int status) {
        sql("INSERT INTO " + table + "(" + idColumn + ",status) VALUES(?,?)", id, status);
    }

    /**
     * Sums every table a push can write to, so 0 means no payload stored anything.
     */
    private long allRows() {
        return rows("app_reading") + rows("test") + rows("post") + rows("career_exchange");
    }

    /**
     * Pushing the same reading twice stores one row for hash h1, and both pushes are shown.
     */
    @Test
    public void readingPushForEnabledExamIsStoredOnceAndShown() throws Exception {
        flag("home_element", "element_id", 225, 1);
        flag("exam", "exam_id", 5, 1);
        assertFalse(push(READING));
        assertFalse(push(READING));
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // post_hash holds the payload's 'hash'; subcategory comes back as the text "5".
        try (Cursor c = db.rawQuery("SELECT title, url, subcategory FROM app_reading WHERE post_hash=?", new String[]{"h1"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Polity notes", c.getString(0));
            assertEquals("http://r.example/1", c.getString(1));
            assertEquals("5", c.getString(2));
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * home_element 225 at status 0 suppresses both kinds of push even with the exam enabled; then
     * exam 5 at status 0 suppresses them even with the module enabled, and neither phase stores a
     * row.
     */
    @Test
    public void moduleOrExamSwitchedOffSuppressesAndStoresNothing() throws Exception {
        flag("home_element", "element_id", 225, 0);
        flag("exam", "exam_id", 5, 1);
        assertTrue(push(READING));
        assertTrue(push(TEST));
        // These updates have no WHERE clause, so they flip every row; each table holds a single
        // row here.
        sql("UPDATE home_element SET status=1");
        sql("UPDATE exam SET status=0");
        assertTrue(push(READING));
        assertTrue(push(TEST));
        assertEquals(0, allRows());
    }

    /**
     * Two identical test pushes leave one row; exam_id is read as int 5, positive_mark as 2.0, the
     * empty negative_mark as 0.0, and tag comes from test_tag.
     */
    @Test
    public void examTestPushStoresOneTestRow() throws Exception {
        flag("home_element", "element_id", 225, 1);
        flag("exam", "exam_id", 5, 1);
        assertFalse(push(TEST));
        assertFalse(push(TEST));
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery("SELECT exam_id, test_positive_mark, test_negative_mark, tag FROM test", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
            assertEquals(2.0, c.getDouble(1), 0);
            assertEquals(0.0, c.getDouble(2), 0);
            assertEquals("mock", c.getString(3));
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * A comment on post 42 is suppressed until post 42 is stored. A post in community 8 (status 0)
     * is suppressed and not stored, while a post in community 7 is stored once. Comments on stored
     * post 42 are shown and those on 43 are not. Once mute_date lies ahead, both a new post 44 and
     * a comment on 42 are suppressed, and the row count stays at 1.
     */
    @Test
    public void eduPostStoredOnlyForCheckedCommunityAndCommentOnlyForStoredPost() throws Exception {
        // Community ids are bound as strings here, while the other flag calls bind ints.
        flag("community", "community_id", "7", 1);
        flag("community", "community_id", "8", 0);
        assertTrue(push("{'screen':'edu_comment','post_id':'42'}"));
        assertTrue(push(POST.replace("'community_id':'7'", "'community_id':'8'")));
        assertEquals(0, rows("post"));
        assertFalse(push(POST));
        assertFalse(push(POST));
        assertEquals(1, rows("post"));
        assertFalse(push("{'screen':'edu_comment','post_id':'42'}"));
        assertTrue(push("{'screen':'edu_comment','post_id':'43'}"));
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("mute_date", "2999-01-01 00:00:00").commit();
        assertTrue(push(POST.replace("'post_id':'42'", "'post_id':'44'")));
        assertTrue(push("{'screen':'edu_comment','post_id':'42'}"));
        assertEquals(1, rows("post"));
    }

    @Test
    public void careerExchangePushSyncsAndStoresTheComments() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body is written with single quotes and then converted to double quotes, because the
        // client parses the reply as strict JSON.
        server.enqueue(new MockResponse().setBody(("{'sync_counter':'3','career_comments':["
                + "{'comment_id':'1','comment':'Try NIT','user_id':'4','ce_tag':'ce1'},"
                + "{'comment_id':'2','comment':'Or IIIT','user_id':'4','ce_tag':'ce1'}]}").replace('\'', '"')));
        server.start();
        // Set before the push so the service's sync request reaches the mock server.
        System.setProperty("nortazo.server", server.url("/").toString());
        try {
            // The push is shown at once; the request and the storing of comments happen
            // afterwards.
            assertFalse(push("{'screen':'career_exchange','ce_tag':'ce1'}"));
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/api/career_query_response", request.getPath());
            // The form body carries the user id and hash that licensedUser stored.
            assertEquals("user_id=9&user_hash=uh", request.getBody().readUtf8());
            // Polls up to 50 times at 100 ms (about 5 s), idling the main looper so that posted
            // callbacks run, and stops as soon as career_exchange has a row.
            for (int i = 0; i < 50 && rows("career_exchange") == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Runs in finally so the server stops even when an assertion fails.
            server.shutdown();
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // ORDER BY comment_id makes the last row comment 2; comment_tag holds the payload's
        // ce_tag.
        try (Cursor c = db.rawQuery("SELECT comment, comment_tag FROM career_exchange ORDER BY comment_id", null)) {
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals("Or IIIT", c.getString(0));
            assertEquals("ce1", c.getString(1));
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    @Test
    public void expiredRevokedOrUnknownUserSuppressesEverything() throws Exception {
        flag("home_element", "element_id", 225, 1);
        flag("exam", "exam_id", 5, 1);
        flag("community", "community_id", "7", 1);
        // Each pair overrides one key of the licensed baseline: a past expiry, an empty expiry,
        // account_status 2, account_status 3 and an empty user_id.
        String[][] users = {{"app_expiry_date", "2001-01-01 00:00:00"}, {"app_expiry_date", ""},
                {"account_status", "2"}, {"account_status", "3"}, {"user_id", ""}};
        for (String[] user : users) {
            // Rewrites all four baseline keys and rebuilds the service, so only one key differs in
            // each round.
            licensedUser();
            RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString(user[0], user[1]).commit();
            for (String payload : new String[]{READING, TEST, POST, "{'screen':'home'}"}) {
                // The failure message names the key and value that were being tried.
                assertTrue(user[0] + "=" + user[1], push(payload));
            }
        }
        assertEquals(0, allRows());
    }

    @Test
    public void payloadWithoutScreenOrWithMissingKeyIsSuppressedAndNothingStored() throws Exception {
        flag("home_element", "element_id", 225, 1);
        flag("exam", "exam_id", 5, 1);
        flag("community", "community_id", "7", 1);
        // A null payload leaves additionalData null, so there is no screen to route on.
        assertTrue(push(null));
        // Each of these drops one key that the gating reads (screen, subcategory, exam_id,
        // grp_hash_tag) or uses a screen with no handler.
        assertTrue(push(READING.replace("'screen':'app_reading',", "")));
        assertTrue(push(READING.replace("'subcategory':'5',", "")));
        assertTrue(push(TEST.replace("'exam_id':'5',", "")));
        assertTrue(push(POST.replace(",'grp_hash_tag':'#g'", "")));
        assertTrue(push("{'screen':'unknown'}"));
        // A key that only the insert reads is logged there: the push still shows, nothing is stored.
        assertFalse(push(READING.replace("'url':'http://r.example/1'", "'x':1")));
        assertEquals(0, allRows());
    }
}
