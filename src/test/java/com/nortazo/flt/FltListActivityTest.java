/*
 * Exercises FltListActivity and FltResultActivity against a MockWebServer that answers each
 * request from the replies map by path and falls back to "{}". setUp points "nortazo.server" and
 * "nortazo.local_test_url" at the server and stores a user with a 100% profile, and tearDown
 * restores both properties. startList takes the two requests the list sends on start and waits for
 * its loader to hide. The tests then cover card rendering, starting a test, fetching and storing a
 * result and browsing it, profile and network gates, and empty or failing replies. The helpers lay
 * views out at 1080x1920 and read option state from the resumed QuestionFragment.
 */
package com.nortazo.flt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nortazo.R;
import com.nortazo.db.DatabaseManager;
import com.nortazo.model.Question;
import com.nortazo.test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
public class FltListActivityTest {

    /** The run's own setting (loopback), put back after each test. */
    private final String savedServer = System.getProperty("nortazo.server");
    /**
     * Captured when the instance is built, before setUp changes it, and put back in tearDown.
     */
    private final String savedLocalTestUrl = System.getProperty("nortazo.local_test_url");

    /**
     * Two tests for exam 5. Test 11 is not attempted, and its description holds an escaped
     * newline; only "Algebra basics" appears on its card. Test 12 is attempted and carries
     * mark_obtain 2.0 and percentage 66.67.
     */
    static final String LIST = "{\"flag\":1,\"test_data\":["
            + "{\"test_id\":\"11\",\"exam_id\":5,\"test_name\":\"Mock Test 1\",\"total_ques\":\"10\",\"total_time\":\"15\","
            + "\"test_desc\":\"Algebra basics\\nSecond line\",\"is_attempted\":0,\"positive_mark\":1.0,"
            + "\"negative_mark\":0.25,\"test_req_per\":\"40\"},"
            + "{\"test_id\":\"12\",\"exam_id\":5,\"test_name\":\"Mock Test 2\",\"total_ques\":\"3\",\"total_time\":\"5\","
            + "\"test_desc\":\"Geometry\",\"is_attempted\":1,\"mark_obtain\":2.0,\"percentage\":66.67}]}";
    /**
     * Three questions: 101 answered with its correct option 2, 102 answered with option 3 while
     * option 1 is correct, and 103 left unanswered; the summary of 1 correct, 1 wrong and 0.75
     * marks matches this.
     */
    static final String RESULT = "{\"flag\":1,\"result\":{\"res_correct_ans\":\"1\",\"res_wrong_ans\":\"1\","
            + "\"res_marks_obtain\":\"0.75\"},\"question_data\":["
            + question("101", "2+2?", "0", "1", "0", "0", 2)
            + "," + question("102", "3*3?", "1", "0", "0", "0", 3)
            + "," + question("103", "10-7?", "1", "0", "0", "0", 0) + "]}";

    /** A question with four options, the flags saying which is correct; the user chose option chosen (0: none). */
    static String question(String id, String desc, String c1, String c2, String c3, String c4, int chosen) {
        // c1 to c4 are the is_correct strings for options 1 to 4, for example "0","1","0","0" when
        // option 2 is right.
        String[] correct = {c1, c2, c3, c4};
        StringBuilder s = new StringBuilder("{\"ques_id\":\"" + id + "\",\"ques_desc\":\"<p>" + desc + "</p>\",\"options\":[");
        for (int i = 1; i <= 4; i++) {
            // For option i this emits option_desc "<p>Answer id-i</p>", ans_key "ki", the matching
            // correct flag, and user_response 1 only when i equals chosen; question("102", ..., 3)
            // therefore marks option 3.
            s.append(i > 1 ? "," : "").append("{\"option_desc\":\"<p>Answer ").append(id).append('-').append(i)
                    .append("</p>\",\"ans_key\":\"k").append(i).append("\",\"is_correct\":\"").append(correct[i - 1])
                    .append("\",\"user_response\":").append(chosen == i ? 1 : 0).append('}');
        }
        return s.append("]}").toString();
    }

    /**
     * JUnit creates a new instance for every test, so each test gets its own server, reply map and
     * dispatcher.
     */
    MockWebServer server = new MockWebServer();
    Map<String, MockResponse> replies = new HashMap<>();
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Answers by path, so requests may arrive in any order; any path without a reply, such as
        // the local-test request, gets a 200 with "{}".
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = replies.get(request.getPath());
                return reply != null ? reply : new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("nortazo.server", server.url("/").toString());
        System.setProperty("nortazo.local_test_url", server.url("/test/").toString());
        // A 100% profile passes the profile gate that profileAndNetworkGates lowers to 90.
        app.getSharedPreferences("user", 0).edit().putString("user_id", "7").putString("user_hash", "h7")
                .putInt("profile_percentage", 100).commit();
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("nortazo.server", savedServer);
        System.setProperty("nortazo.local_test_url", savedLocalTestUrl);
        server.shutdown();
    }

    /**
     * Replaces any earlier reply for the path, which the loops rely on to switch cases.
     */
    void reply(String path, int code, String body) {
        replies.put(path, new MockResponse().setResponseCode(code).setBody(body));
    }

    /** Idles the main looper until the condition holds (Retrofit posts its callbacks there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times at 20 ms (about 5 s), idling the main looper each time; the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the list, waits for its two requests (list and local test) and their callbacks. */
    FltListActivity startList() throws InterruptedException {
        // The two start-up requests can come in either order, so their bodies are keyed by path.
        FltListActivity list = Robolectric.buildActivity(FltListActivity.class).setup().get();
        Map<String, String> bodies = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            bodies.put(request.getPath(), request.getBody().readUtf8());
        }
        // The activity always sends exam_id 5 and the subcategory value shown here, together with
        // the stored user id and hash.
        assertEquals("user_id=7&user_hash=h7&exam_id=5&subcategory=sfsdfs", bodies.get("/home/flt_test_list"));
        // The assertion message is the body itself, so a failure shows what the activity actually
        // sent.
        assertTrue(bodies.get("/test/"), bodies.get("/test/").contains("\"test_id\":\"3\""));
        // The avi loader is hidden once the list callback has run, so the cards (or their absence)
        // are in place.
        await(() -> !list.findViewById(R.id.avi).isShown());
        // Without a measured layout the RecyclerView creates no children, and getChildAt would
        // return null.
        layout(list.getWindow().getDecorView());
        return list;
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the page in view, meaning the resumed QuestionFragment, and returns the 1-based index
     * of the first of its five checked radio buttons, or 0 when none is checked.
     */
    static int checkedOption(FltResultActivity result) {
        View page = result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFragment && f.isResumed()).findFirst().get().getView();
        int[] ids = {R.id.radioButton11, R.id.radioButton22, R.id.radioButton33, R.id.radioButton44, R.id.radioButton55};
        for (int i = 0; i < ids.length; i++) {
            if (((RadioButton) page.findViewById(ids[i])).isChecked()) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Opens the drawer, shows it as "grid" or "list", and taps its row for the question at position. */
    static void pickInDrawer(FltResultActivity result, String showAs, int position) {
        // btn_questions opens the drawer; btn_toggle is clicked only when the current showAs
        // differs from the one wanted.
        result.findViewById(R.id.btn_questions).performClick();
        if (!result.showAs.equals(showAs)) {
            result.findViewById(R.id.btn_toggle).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the window out again so the drawer's RecyclerView binds rows and
        // findViewHolderForAdapterPosition can find the row at that position.
        layout(result.getWindow().getDecorView());
        RecyclerView nav = result.findViewById(R.id.nav_container).findViewById(R.id.examRecyclerList);
        nav.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listOpensTestOrStoredResult() throws Exception {
        reply("/home/flt_test_list", 200, LIST);
        // The last question's fourth option is a JPEG picture.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 4x4 bitmap is compressed to JPEG and Base64-encoded without line breaks into a data
        // URI, which replaces option 4 of question 103; the quotes are escaped because they sit
        // inside a JSON string.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        reply("/home/flt_result", 200, RESULT.replace("<p>Answer 103-4</p>", "<p><img src=\\\"data:image/jpeg;base64,"
                + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP) + "\\\"/></p>"));
        FltListActivity list = startList();

        RecyclerView cards = list.findViewById(R.id.recycler_view);
        assertEquals(2, cards.getAdapter().getItemCount());
        // After layout, child 0 is the card for test 11 and child 1 the card for test 12.
        View fresh = cards.getChildAt(0);
        View done = cards.getChildAt(1);
        assertEquals("Mock Test 1|10 Question|15 Minutes|Algebra basics", text(fresh, R.id.testname) + "|"
                + text(fresh, R.id.totalquestion) + "|" + text(fresh, R.id.totaltime) + "|" + text(fresh, R.id.explanation));
        // A card's title colour marks whether its test was attempted, and only attempted cards
        // show the result block.
        assertEquals(app.getColor(R.color.test_not_attempted), ((TextView) fresh.findViewById(R.id.testname)).getCurrentTextColor());
        assertFalse(fresh.findViewById(R.id.rlResultDesc).isShown());
        assertEquals(app.getColor(R.color.test_attempted), ((TextView) done.findViewById(R.id.testname)).getCurrentTextColor());
        assertEquals("66.67|2.0 Marks", text(done, R.id.total_percentage) + "|" + text(done, R.id.tvMarkObtain));

        // Tapping a fresh card starts TestActivity, passing the list's fields as string extras and
        // positive_mark as a double.
        fresh.performClick();
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("11|Mock Test 1|10|15|5|40|1.0", start.getStringExtra("test_id") + "|" + start.getStringExtra("test_name")
                + "|" + start.getStringExtra("question") + "|" + start.getStringExtra("time") + "|" + start.getStringExtra("exam_id")
                + "|" + start.getStringExtra("required_percentage") + "|" + start.getDoubleExtra("positive_mark", 0));

        // Tapping an attempted card shows a toast and then fetches flt_result for test 12; the
        // wait lasts until the result activity is queued.
        done.performClick();
        assertEquals(app.getString(R.string.test_already_taken), ShadowToast.getTextOfLatestToast());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/home/flt_result", request.getPath());
        assertEquals("user_id=7&user_hash=h7&test_id=12", request.getBody().readUtf8());
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FltResultActivity.class.getName(), opened.getComponent().getClassName());

        // getQuestionsByTest runs between an open and a close. Each stored question pairs the
        // chosen option number, empty for 103, with its status.
        DatabaseManager.getInstance().openDatabase();
        List<Question> stored = DatabaseManager.getInstance().getQuestionsByTest("12");
        DatabaseManager.getInstance().closeDatabase();
        assertEquals(3, stored.size());
        assertEquals("2 correct|3 incorrect| not attempt", stored.get(0).userResponse + " " + stored.get(0).quesStatus + "|"
                + stored.get(1).userResponse + " " + stored.get(1).quesStatus + "|" + stored.get(2).userResponse + " " + stored.get(2).quesStatus);

        // Built from the intent the list queued, so it reads the same extras.
        FltResultActivity result = Robolectric.buildActivity(FltResultActivity.class, opened).setup().get();
        layout(result.getWindow().getDecorView());
        // The totals line combines the 3 questions and the 5 minutes from the list entry with the
        // correct, wrong and marks figures from the result summary.
        assertEquals("Questions: 3 Time: 5 min\nCorrect: 1 Wrong: 1 Marks: 0.75", text(result.getWindow().getDecorView(), R.id.tv_totals));
        ViewPager pager = result.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 0 is question 101, shown with option 2 checked.
        assertEquals(2, checkedOption(result));

        // Grid row 2 moves the pager to question 103: nothing is checked, and option 4 carries the
        // decoded picture as its left compound drawable.
        pickInDrawer(result, "grid", 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0, checkedOption(result));
        assertTrue(((RadioButton) result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFragment && f.isResumed()).findFirst().get().getView()
                .findViewById(R.id.radioButton44)).getCompoundDrawables()[0] instanceof BitmapDrawable);
        // List row 1 moves the pager to question 102 with option 3 checked, and the option text is
        // shown without its <p> tags.
        pickInDrawer(result, "list", 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, checkedOption(result));
        assertEquals("Answer 102-3", ((RadioButton) result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFragment && f.isResumed()).findFirst().get().getView()
                .findViewById(R.id.radioButton33)).getText().toString());
    }

    /**
     * With the profile at 90, tapping the fresh card shows a complete_your_profile dialog and
     * starts nothing. Offline, tapping the attempted card shows no_network_Connection and sends no
     * request within 300 ms. A list created offline shows the same dialog and never gets an
     * adapter.
     */
    @Test
    public void profileAndNetworkGates() throws Exception {
        reply("/home/flt_test_list", 200, LIST);
        app.getSharedPreferences("user", 0).edit().putInt("profile_percentage", 90).commit();
        FltListActivity list = startList();
        RecyclerView cards = list.findViewById(R.id.recycler_view);

        cards.getChildAt(0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(app.getString(R.string.complete_your_profile),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A null active network is what the activity reads as having no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        cards.getChildAt(1).performClick();
        assertEquals(app.getString(R.string.no_network_Connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        // Clears the recorded dialogs, so the dialog read next must come from the new activity.
        ShadowAlertDialog.reset();
        FltListActivity offline = Robolectric.buildActivity(FltListActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_network_Connection), shadowOf(alert).getMessage().toString());
        assertNull(((RecyclerView) offline.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void noTestsOrBadRepliesShowNoCards() throws Exception {
        // Each case is a status and body for the list: flag 0, an empty test_data array, and a 500
        // with a body that is not JSON; none of them may produce an adapter.
        String[][] cases = {{"200", "{\"flag\":0}"}, {"200", "{\"flag\":1,\"test_data\":[]}"}, {"500", "oops"}};
        for (String[] c : cases) {
            reply("/home/flt_test_list", Integer.parseInt(c[0]), c[1]);
            FltListActivity list = startList();
            assertNull(c[1], ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter());
        }

        reply("/home/flt_test_list", 200, LIST);
        FltListActivity list = startList();
        // With valid cards, a result reply with flag 0 or a 500 must leave no activity started.
        for (String[] c : new String[][]{{"200", "{\"flag\":0}"}, {"500", "oops"}}) {
            reply("/home/flt_result", Integer.parseInt(c[0]), c[1]);
            ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
            // Consumes the result request so the next round's takeRequest does not read this one.
            server.takeRequest(5, TimeUnit.SECONDS);
            await(() -> !list.findViewById(R.id.avi).isShown());
            assertNull(c[1], shadowOf(list).getNextStartedActivity());
        }
    }
}
