/*
 * Robolectric tests that drive TestActivity the way FltListActivity starts it, with a
 * MockWebServer answering its question request. setUp points the "nortazo.server" system property
 * at the mock server, empties the shared question list and stores a user in preferences. Each test
 * builds the activity with open, then calls start, which queues one canned response, taps Start
 * and idles the main looper until activity.call is cleared. The tests then check the intro screen,
 * the request body, the hand-off to StartTestActivity or BuyTestActivity, the question pager and
 * drawer, the toasts and the no-network dialog.
 */
package com.nortazo.test;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.BuyTestActivity;
import com.nortazo.LaunchApp;
import com.nortazo.R;
import com.nortazo.classes.SharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** test/TestActivity started as FltListActivity starts it, against a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

    /** The run's own setting (loopback), put back after each test. */
    private final String savedServer = System.getProperty("nortazo.server");

    /**
     * The same toast is expected for a "0" flag and for an empty questions array.
     */
    private static final String NO_QUESTIONS = "Sorry No Questions are Available for this Test";
    /**
     * A fresh server per test, started in setUp and shut down in tearDown, so queued responses and
     * request counts never carry over.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Emptied so that the assertions that nothing was stored see only what this test's
        // activity wrote.
        SharedData.setQuestions(new ArrayList<>());
        // The requests then arrive at this server's root, so the recorded path is the app's own,
        // such as "/api/test_questions".
        System.setProperty("nortazo.server", server.url("/").toString());
        // commit writes synchronously, so the values are in place before open builds the activity;
        // they become the first two fields of the request body.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("user_id", "42").putString("user_hash", "h42").commit();
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("nortazo.server", savedServer);
        server.shutdown();
    }

    /**
     * The marks go in as double extras and required_percentage as an int; the other extras are
     * strings. setup() runs the activity through create, start and resume, so its views are filled
     * before any assertion.
     */
    private TestActivity open(double positive, double negative) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("test_id", "17").putExtra("test_name", "Physics Mock 1")
                .putExtra("question", "3").putExtra("time", "30")
                .putExtra("positive_mark", positive).putExtra("negative_mark", negative)
                .putExtra("activity", "FltListActivity").putExtra("src", "FltListActivity")
                .putExtra("exam_id", "5").putExtra("required_percentage", 0);
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    /** Taps Start with this answer from the server and runs the callback. */
    private RecordedRequest start(TestActivity activity, MockResponse answer) throws Exception {
        // The response has to be queued before the click, because MockWebServer answers requests
        // from its queue in order.
        server.enqueue(answer);
        activity.startTest.performClick();
        // takeRequest waits at most five seconds and gives null if no request came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The response callback is posted to the paused main looper, which only runs when idled
        // here; this polls up to 500 times, 10 ms apart (about five seconds), until activity.call
        // is null.
        for (int i = 0; i < 500 && activity.call != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.call);
        return request;
    }

    private static MockResponse json(String body) {
        // Lets the JSON be written with single quotes: each ' becomes ", and the \' written inside
        // option HTML becomes \" (an escaped quote within a JSON string), as in src=\"data:...\".
        return new MockResponse().setBody(body.replace('\'', '"'));
    }

    /**
     * opt_5 is empty, which the first test expects to give a hidden fifth option button; option2
     * is inserted as raw HTML.
     */
    private static String question(String id, String text, String option2) {
        return "{'ques_id':'" + id + "','ques_desc':'<p>" + text + "</p>','opt_1':'<p>4</p>','opt_2':'" + option2
                + "','opt_3':'<p>5</p>','opt_4':'<p>6</p>','opt_5':''}";
    }

    /**
     * A 4×4 solid red bitmap, compressed at quality 100 and Base64-encoded without line breaks, so
     * it fits in a data URI inside one JSON string.
     */
    private static String tiny(Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idling first lets pending fragment transactions run; the first resumed QuestionFragment is
     * taken as the one on screen, and an AssertionError is thrown if there is none.
     */
    private static QuestionFragment shown(StartTestActivity test) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : test.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionFragment && f.isResumed()) {
                return (QuestionFragment) f;
            }
        }
        throw new AssertionError("no question shown");
    }

    /**
     * Drags from 90% of the width leftwards: ten moves 50 ms apart, each 7% further, end at 0.9 −
     * 0.07 × 10 = 20%, where the finger lifts at 600 ms.
     */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, w * (0.9f - 0.07f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        frames(pager);
    }

    /** The frames that run a view's scroll animation: Robolectric has no surface that would draw them. */
    private static void frames(View view) {
        // Four steps of 500 ms move the clock two seconds; computeScroll after each step advances
        // the scroller by hand.
        for (int frame = 0; frame < 4; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            view.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's rows: the grid's dot colours or the list's card colours, and a tap on one. */
    private static RecyclerView drawerList(StartTestActivity test) {
        // Lets the drawer's open animation finish, then measures and lays the list out at exactly
        // 800×1600, so its rows are bound and findViewHolderForAdapterPosition returns them.
        frames(test.drawer);
        RecyclerView list = test.findViewById(R.id.examRecyclerList);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        return list;
    }

    /**
     * List rows are CardViews and carry their colour on the card; grid rows carry it on the
     * ShapeDrawable behind rlCommunityIcon.
     */
    private static int colour(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (row instanceof CardView) {
            return ((CardView) row).getCardBackgroundColor().getDefaultColor();
        }
        return ((ShapeDrawable) row.findViewById(R.id.rlCommunityIcon).getBackground()).getPaint().getColor();
    }

    private static int res(int colour) {
        return RuntimeEnvironment.getApplication().getColor(colour);
    }

    @Test
    public void boughtTestStartsAndIsTaken() throws Exception {
        // With both marks above zero, each marking line, textView9 included, is shown.
        TestActivity activity = open(2.0, 0.5);
        View screen = activity.getWindow().getDecorView();
        assertEquals("Physics Mock 1", text(screen, com.nortazo.iace.R.id.center_text2));
        assertEquals("3 Question", text(screen, R.id.textquestion));
        assertEquals("30 Minutes", text(screen, R.id.textminuts));
        assertEquals("2.0 Marks", text(screen, R.id.btn_positive_mark));
        assertEquals("0.5 Marks", text(screen, R.id.btn_negative_mark));
        assertEquals("Each correct answer gets 2.0 marks.", text(screen, R.id.textView7));
        assertEquals("0.5 marks are deducted for each wrong answer.", text(screen, R.id.textView8));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView9).getVisibility());

        // The first and second questions get a valid PNG and JPEG as their second option; the
        // third gets a picture that does not decode, followed by the text 9.
        String image = "<p><img src=\\'data:image/png;base64," + tiny(Bitmap.CompressFormat.PNG) + "\\'/></p>";
        String jpeg = "<p><img src=\\'data:image/jpeg;base64," + tiny(Bitmap.CompressFormat.JPEG) + "\\'/></p>";
        RecordedRequest request = start(activity, json("{'flag':'1','student_test_status':true,'questions':["
                + question("1", "What is 2+2?", image) + "," + question("2", "Second question", jpeg) + ","
                + question("3", "Third question", "<p><img src=\\'data:image/png;base64,iVBORw0KGgo=\\'/>9</p>") + "]}"));
        assertEquals("/api/test_questions", request.getPath());
        // test_hash is sent empty, so the body ends with "test_hash=".
        assertEquals("user_id=42&user_hash=h42&test_id=17&test_hash=", request.getBody().readUtf8());
        // A bought test with questions starts StartTestActivity and finishes this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("17", next.getStringExtra("test_id"));
        assertTrue(activity.isFinishing());

        // The recorded intent is used to build StartTestActivity, as the system would.
        StartTestActivity test = Robolectric.buildActivity(StartTestActivity.class, next).setup().get();
        QuestionFragment page = shown(test);
        assertEquals("Q. 1", text(page.getView(), R.id.textViewQuestionNoIcon));
        assertEquals("What is 2+2?", text(page.getView(), R.id.textViewQuestion));
        assertEquals("4", page.radioButtonOptions[0].getText().toString());
        Bitmap option = ((BitmapDrawable) page.radioButtonOptions[1].getCompoundDrawables()[0]).getBitmap();
        assertEquals(12, option.getWidth());
        assertEquals(Color.RED, option.getPixel(5, 5));
        assertEquals(View.GONE, page.radioButtonOptions[4].getVisibility());
        // Options are stored 1-based: tapping the second button records "2".
        page.radioButtonOptions[1].performClick();
        assertEquals("2", test.questions.get(0).getUserResponse());

        swipeLeft(test.viewPager);
        assertEquals(1, test.viewPager.getCurrentItem());
        assertEquals("Second question", text(shown(test).getView(), R.id.textViewQuestion));
        assertEquals(12, ((BitmapDrawable) shown(test).radioButtonOptions[1].getCompoundDrawables()[0]).getBitmap().getWidth());

        // The drawer opens at the END edge; in the grid the answered first question is light green
        // and the unvisited third is white.
        test.findViewById(R.id.btn_questions).performClick();
        RecyclerView grid = drawerList(test);
        assertTrue(test.drawer.isDrawerOpen(GravityCompat.END));
        assertEquals(res(R.color.md_light_green_300), colour(grid, 0));
        assertEquals(res(R.color.white), colour(grid, 2));
        // Tapping a row closes the drawer and jumps to that question.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        frames(test.drawer);
        assertFalse(test.drawer.isDrawerOpen(GravityCompat.END));
        assertEquals("Q. 3", text(shown(test).getView(), R.id.textViewQuestionNoIcon));
        // Its second option's picture does not decode: the button shows the text alone.
        assertEquals("9", shown(test).radioButtonOptions[1].getText().toString());
        assertNull(shown(test).radioButtonOptions[1].getCompoundDrawables()[0]);

        // Reopens the drawer and switches it from grid to list before checking the card colours.
        test.findViewById(R.id.btn_questions).performClick();
        frames(test.drawer);
        test.findViewById(R.id.btn_toggle).performClick();
        RecyclerView list = drawerList(test);
        assertEquals(res(R.color.md_light_green_300), colour(list, 0));
        assertEquals(res(R.color.white), colour(list, 1));
        assertEquals(res(R.color.md_yellow_100), colour(list, 2));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Second question", text(shown(test).getView(), R.id.textViewQuestion));
    }

    @Test
    public void markingLinesFollowTheMarks() {
        // Positive marks alone keep the marking block and its first line but hide textView6,
        // textView8 and textView9; both marks at zero hide the whole block.
        View positiveOnly = open(2.0, 0).getWindow().getDecorView();
        assertEquals(View.VISIBLE, positiveOnly.findViewById(R.id.rl_marking).getVisibility());
        assertEquals("Each correct answer gets 2.0 marks.", text(positiveOnly, R.id.textView7));
        assertEquals(View.GONE, positiveOnly.findViewById(R.id.textView6).getVisibility());
        assertEquals(View.GONE, positiveOnly.findViewById(R.id.textView8).getVisibility());
        assertEquals(View.GONE, positiveOnly.findViewById(R.id.textView9).getVisibility());

        View none = open(0, 0).getWindow().getDecorView();
        for (int id : new int[]{R.id.rl_marking, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9}) {
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
        }
    }

    @Test
    public void onlyABoughtTestStarts() throws Exception {
        // Shared by both calls; it also closes the JSON object.
        String questions = "'questions':[" + question("1", "Q", "<p>8</p>") + "]}";
        TestActivity activity = open(2.0, 0);
        // student_test_status false goes to BuyTestActivity instead and stores no questions.
        start(activity, json("{'flag':'1','student_test_status':false," + questions));
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyTestActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(SharedData.getQuestions().isEmpty());
        BuyTestActivity page = Robolectric.buildActivity(BuyTestActivity.class, buy).setup().get();
        // The purchase page's content view is a single WebView, which should load the intent's
        // "url" extra.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(buy.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // Without student_test_status, nothing is started or stored and the activity stays open.
        start(activity, json("{'flag':'1'," + questions));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SharedData.getQuestions().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void answersWithoutQuestions() throws Exception {
        TestActivity activity = open(2.0, 0);
        // A "0" flag and an empty questions array both give the same toast and hide the avi
        // loading view; "already attempt" gives its own toast, and no screen is started in any
        // case.
        start(activity, json("{'flag':'0','student_test_status':true}"));
        assertEquals(NO_QUESTIONS, ShadowToast.getTextOfLatestToast());
        start(activity, json("{'flag':'1','student_test_status':true,'questions':[]}"));
        assertEquals(NO_QUESTIONS, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.avi.getVisibility());
        start(activity, json("{'flag':'already attempt','student_test_status':true}"));
        assertEquals("already take this test", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedRequestsAndNoNetwork() throws Exception {
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_msg);
        TestActivity activity = open(2.0, 0);
        // HTTP 500 and a connection dropped at the start both show R.string.error_msg;
        // ShadowToast.reset in between keeps the second check from passing on the first toast.
        start(activity, new MockResponse().setResponseCode(500));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.avi.getVisibility());
        ShadowToast.reset();
        start(activity, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        start(activity, json("{'flag':'already attempt','student_test_status':true}"));
        // Three taps gave exactly three requests.
        assertEquals(3, server.getRequestCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap shows a "No Network Connection" dialog and sends
        // nothing, so the count stays at three.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.startTest.performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(LaunchApp.texts(alert.getWindow().getDecorView()).contains("No Network Connection"));
        assertEquals(3, server.getRequestCount());
    }
}
