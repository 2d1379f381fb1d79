/*
 * Exercises the app's utility classes under Robolectric, with each test building the Android
 * objects their callers would pass (views, streams, layout managers, location providers, contexts)
 * and asserting on what those objects hold afterwards. A small adapter with a settable row count
 * and a fixed 300x1000 layout helper give the endless-scroll listener predictable positions, so
 * each scroll distance maps to known visible rows. Shadows let the tests seed location providers
 * and read back loaded HTML, dialogs, started intents and log lines. SharedData is static, so its
 * test puts a mutable list back at the end.
 */
package com.nortazo;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.internal.zzh;
import com.google.android.gms.plus.zzc;
import com.nortazo.classes.QuestionUtils;
import com.nortazo.classes.SharedData;
import com.nortazo.model.AppReading;
import com.nortazo.model.City;
import com.nortazo.model.Question;
import com.nortazo.util.CSVFileReader;
import com.nortazo.util.EndlessRecyclerViewScrollListener;
import com.nortazo.util.FirebaseTracker;
import com.nortazo.util.GPSTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The utilities and library pieces, each called as its users would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {

    /**
     * Robolectric's application object is the context for every view and tracker built here; JUnit
     * makes a new instance of this class, and so of this field, for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void questionUtilsSendsInlineImagesToTheWebViewAndOptionPicturesToTheButton() {
        TextView text = new TextView(app);
        WebView web = new WebView(app);
        // Text with no image tag goes to the TextView as rendered text, with its tags and
        // surrounding spaces and newline dropped, while the WebView is hidden.
        QuestionUtils.setData("  <p>What is <b>2+2</b>?</p>\n ", text, web);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("What is 2+2?", text.getText().toString());
        // An img tag flips the choice: the whole HTML is sent to the WebView, which becomes
        // visible, and the TextView is hidden.
        String withImage = "<p>Which shape covers 50% of #3? <img src=\"data:image/png;base64,iVBORw0KGgo=\"/></p>";
        QuestionUtils.setData(withImage, text, web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        // Loaded as it is: '%' and '#' are not read as URL escapes.
        assertEquals(withImage, shadowOf(web).getLastLoadDataWithBaseURL().data);

        // A 10x6 PNG is base64-encoded into a data URI; the option is expected to show it as its
        // left drawable at 30x18, three times each side, while the tag leaves the text and the
        // words around it join with one space.
        Bitmap picture = Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String img = "<img src=\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\" />";
        RadioButton option = new RadioButton(app);
        QuestionUtils.setOptions("<p>Area is " + img + " square metres</p>", option);
        assertEquals("Area is square metres", option.getText().toString());
        Bitmap shown = ((BitmapDrawable) option.getCompoundDrawables()[0]).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(18, shown.getHeight());
        // An option made only of an image leaves the button's earlier text in place, as the next
        // assertion expects.
        QuestionUtils.setOptions("<p>" + img + "</p>", option);
        assertEquals("Area is square metres", option.getText().toString());
        // JPEG data URIs are decoded as well, and scaled by the same factor of three, so 10 px
        // wide becomes 30.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        RadioButton other = new RadioButton(app);
        QuestionUtils.setOptions("<p>Or <img src=\"data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP) + "\" />?</p>", other);
        assertEquals("Or ?", other.getText().toString());
        assertEquals(30, ((BitmapDrawable) other.getCompoundDrawables()[0]).getBitmap().getWidth());
        other = new RadioButton(app);
        // A payload that yields no bitmap still has its tag stripped from the text, but sets no
        // left drawable.
        QuestionUtils.setOptions("<p>Cut <img src=\"data:image/png;base64,iVBORw0KGgo=\" />off</p>", other);
        assertEquals("Cut off", other.getText().toString());
        assertNull(other.getCompoundDrawables()[0]);
        // Plain text with no image replaces the text of a button that earlier held an image
        // option.
        QuestionUtils.setOptions("<p>Four</p>", option);
        assertEquals("Four", option.getText().toString());
    }

    @Test
    public void csvFileReaderMakesOneCityPerLineAndFailsOnALineWithoutAComma() {
        // Each line yields one City, its first field the country and its second the state, so the
        // second line gives country India and state Goa.
        List<?> cities = new CSVFileReader(new ByteArrayInputStream("India,Kerala\nIndia,Goa\n".getBytes())).read();
        assertEquals(2, cities.size());
        assertEquals("India", ((City) cities.get(1)).countryName);
        assertEquals("Goa", ((City) cities.get(1)).stateName);
        boolean[] closed = {false};
        // The overridden close records the call, so the assertion below can check that the reader
        // closes its stream even when reading fails on the comma-less line Nepal, which has no
        // second field.
        ByteArrayInputStream bad = new ByteArrayInputStream("India,Kerala\nNepal\n".getBytes()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new CSVFileReader(bad).read());
        assertTrue(closed[0]);
    }

    /**
     * Adapter whose count the tests change directly before notifying; every row is a blank View
     * 100 px high, so the 1000 px list shows ten rows and each 100 px of scroll moves the first
     * visible position by one.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** A 1000 px high list of 100 px rows, laid out (which reports a first scroll). */
    private RecyclerView list(RecyclerView.LayoutManager manager, Rows rows, RecyclerView.OnScrollListener listener) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(manager);
        list.setAdapter(rows);
        list.addOnScrollListener(listener);
        relayout(list);
        return list;
    }

    /**
     * Measure and layout are done by hand at exactly 300x1000 because the list is never attached
     * to a window; calling this again after adapter changes lays out added or removed rows before
     * the next scroll.
     */
    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
    }

    @Test
    public void endlessScrollAsksForTheNextPageNearTheEndOfLinearGridAndStaggeredLists() {
        List<String> loads = new ArrayList<>();
        LinearLayoutManager linear = new LinearLayoutManager(app);
        Rows rows = new Rows(20);
        RecyclerView list = list(linear, rows, new EndlessRecyclerViewScrollListener(linear) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                loads.add("linear " + page + "/" + totalItemCount);
            }
        });
        // 400 px leaves positions 4 to 13 of 20 on screen, which is not near enough to the end to
        // ask for a page.
        list.scrollBy(0, 400);
        assertEquals(Collections.emptyList(), loads);
        // Scrolling past the end stops at the last row; moving back up and down again near the end
        // adds no second request before the item count grows, so only page 1 of 20 items is
        // recorded.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals(Arrays.asList("linear 1/20"), loads);
        // Once 20 rows are inserted and laid out, reaching the end again asks for page 2 with the
        // new total of 40.
        rows.count = 40;
        rows.notifyItemRangeInserted(20, 20);
        relayout(list);
        list.scrollBy(0, 10000);
        assertEquals(Arrays.asList("linear 1/20", "linear 2/40"), loads);
        // A list that empties starts again from the first page.
        rows.count = 0;
        // Emptying the list and laying it out lets the listener see a count of zero, after which a
        // refill to 20 asks for page 1 again.
        rows.notifyDataSetChanged();
        relayout(list);
        rows.count = 20;
        rows.notifyDataSetChanged();
        relayout(list);
        list.scrollBy(0, 10000);
        assertEquals(Arrays.asList("linear 1/20", "linear 2/40", "linear 1/20"), loads);

        // Grids count the threshold in rows: 5 rows of 3 items, so row 16 of 20 is near enough.
        loads.clear();
        // Three columns over 60 items give 20 rows of 100 px; before scrolling, rows 1 to 10 show
        // and nothing loads, and 600 px brings rows 7 to 16 on screen.
        GridLayoutManager grid = new GridLayoutManager(app, 3);
        RecyclerView gridList = list(grid, new Rows(60), new EndlessRecyclerViewScrollListener(grid) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                loads.add("grid " + page + "/" + totalItemCount);
            }
        });
        assertEquals(Collections.emptyList(), loads);
        gridList.scrollBy(0, 600);
        assertEquals(Arrays.asList("grid 1/60"), loads);

        // Two vertical spans over 40 items give 20 rows in each span, so the same 600 px scroll
        // asks for page 1 with 40 items.
        StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView staggeredList = list(staggered, new Rows(40), new EndlessRecyclerViewScrollListener(staggered) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                loads.add("staggered " + page + "/" + totalItemCount);
            }
        });
        staggeredList.scrollBy(0, 600);
        assertEquals(Arrays.asList("grid 1/60", "staggered 1/40"), loads);
    }

    /**
     * Builds a location with the given provider and coordinates, stamped with the current time, to
     * be set as a provider's last known location.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void gpsTrackerTakesTheNetworkFixFirstThenGpsAndOffersTheSettings() {
        // Both location permissions are granted up front, so the trackers below can query the
        // providers.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        // With both providers disabled the tracker reports that it cannot locate and keeps no last
        // location.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        GPSTracker off = new GPSTracker(app);
        assertFalse(off.canGetLocation());
        assertNull(off.lastLocation);

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Both providers now hold a fix; the tracker takes the network one and registers for
        // updates only from the network provider.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 9.93, 76.26));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 28.61, 77.21));
        GPSTracker network = new GPSTracker(app);
        assertTrue(network.canGetLocation());
        assertEquals(9.93, network.getLatitude(), 1e-9);
        assertEquals(76.26, network.getLongitude(), 1e-9);
        assertEquals(Arrays.asList(network), locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER));
        assertEquals(Collections.emptyList(), locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER));
        // Stopping removes the tracker as a listener from every provider.
        network.stopUsingGPS();
        assertEquals(Collections.emptyList(), locations.getLocationUpdateListeners());

        // With no network fix, the tracker falls back to the GPS fix and registers with the GPS
        // provider instead.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        GPSTracker gps = new GPSTracker(app);
        assertEquals(28.61, gps.getLatitude(), 1e-9);
        assertEquals(77.21, gps.getLongitude(), 1e-9);
        assertEquals(Arrays.asList(gps), locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER));
        gps.stopUsingGPS();

        // The settings dialog is shown through a real activity, which records the intent that the
        // positive button starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GPSTracker(activity).showSettingsAlert();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is settings", shadowOf(alert).getTitle().toString());
        assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void firebaseTrackerPutsWhatItsCommentsSayInTheEvents() {
        // The log buffer is cleared so only this test's lines are compared; the expected lines
        // show that the login event carries source, email, success and message, that VIEW_POST is
        // logged as a click with value view_post, and that setUserAnalytics logs a user_activity
        // event and then enables collection and sets a 500 session timeout, the user id and a
        // property.
        ShadowLog.clear();
        Bundle bundle = new Bundle();
        bundle.putString("test_id", "42");
        FirebaseTracker.logLoginEvent("otp", "u7", true, "logged in");
        FirebaseTracker.logEvent(FirebaseTracker.EVENT.TEST_START, "flt");
        FirebaseTracker.logEvent(FirebaseTracker.EVENT.TEST_END, bundle);
        FirebaseTracker.logEvent(FirebaseTracker.EVENT.VIEW_POST);
        FirebaseTracker.setUserAnalytics("exam", "ssc", "u7");
        FirebaseTracker.setCurrentScreen(Robolectric.buildActivity(Activity.class).get(), "Home");
        FirebaseTracker.logUser("u7", "active");
        FirebaseTracker.logException("sync failed", new IllegalStateException("boom"));
        assertEquals(Arrays.asList("logEvent login {email=u7, message=logged in, source=otp, success=true}",
                "logEvent test_start {value=flt}", "logEvent test_end {test_id=42}", "logEvent click {value=view_post}",
                "logEvent user_activity {action=exam, value=ssc}", "setAnalyticsCollectionEnabled true",
                "setSessionTimeoutDuration 500", "setUserId u7", "setUserProperty exam=ssc", "setCurrentScreen Home Activity"),
                ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg).collect(Collectors.toList()));
        // Crashlytics receives the user identifier, the user state and the message as plain log
        // lines, and the exception in its toString form.
        assertEquals(Arrays.asList("setUserIdentifier u7", "log active", "log sync failed",
                "logException java.lang.IllegalStateException: boom"),
                ShadowLog.getLogsForTag("Crashlytics").stream().map(l -> l.msg).collect(Collectors.toList()));
    }

    @Test
    public void plusClientBuilderMakesTheClientFromTheClientSettings() {
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
        };
        GoogleApiClient.OnConnectionFailedListener failed = new GoogleApiClient.OnConnectionFailedListener() {
        };
        // The built client copies the account name and scope strings into its options, fills both
        // package names from the app, and keeps the very settings, callbacks and listener it was
        // given.
        ClientSettings settings = new ClientSettings(new Account("ana@example.com", "com.google"),
                Collections.singleton(new Scope("https://www.googleapis.com/auth/plus.login")));
        zzh client = (zzh) new zzc().buildClient(app, Looper.getMainLooper(), settings, null, callbacks, failed);
        assertEquals("ana@example.com", client.options.accountName);
        assertArrayEquals(new String[]{"https://www.googleapis.com/auth/plus.login"}, client.options.scopes);
        assertArrayEquals(new String[0], client.options.visibleActions);
        assertEquals("com.nortazo", client.options.packageName);
        assertEquals("com.nortazo", client.options.callingPackageName);
        assertSame(settings, client.clientSettings);
        assertSame(callbacks, client.connectionCallbacks);
        assertSame(failed, client.connectionFailedListener);

        // Settings with no account and no scopes, plus options carrying one visible action, give
        // the default-account name, an empty scope array and that action.
        Plus.PlusOptions options = new Plus.PlusOptions(null);
        options.a.add("http://schemas.google.com/AddActivity");
        zzh noAccount = (zzh) new zzc().buildClient(app, Looper.getMainLooper(), new ClientSettings(null, null),
                options, callbacks, failed);
        assertEquals("<<default account>>", noAccount.options.accountName);
        assertArrayEquals(new String[0], noAccount.options.scopes);
        assertArrayEquals(new String[]{"http://schemas.google.com/AddActivity"}, noAccount.options.visibleActions);
        assertEquals(2, new zzc().getPriority());
    }

    @Test
    public void sharedDataClearsTheMutableListsItIsGiven() {
        // setQuestions keeps the caller's list rather than a copy, so clearing it empties the list
        // held here; clearExpResult sets the result to null.
        List<Question> questions = new ArrayList<>(Arrays.asList(new Question(), new Question()));
        SharedData.setQuestions(questions);
        SharedData.setResultList(new ArrayList<>(Arrays.asList(new Question())));
        SharedData.setExpResult("{\"score\":3}");
        SharedData.clearQuestionList();
        SharedData.clearResultList();
        SharedData.clearExpResult();
        assertTrue(questions.isEmpty());
        assertTrue(SharedData.getResultList().isEmpty());
        assertNull(SharedData.getExpResult());

        // Arrays.asList gives a fixed-size list, so clearing it throws
        // UnsupportedOperationException; a mutable list is set afterwards so the static field does
        // not keep the fixed-size list for later tests.
        SharedData.setAppReadingList(Arrays.asList(new AppReading()));
        assertThrows(UnsupportedOperationException.class, SharedData::clearAppReadingList);
        SharedData.setAppReadingList(new ArrayList<>());
    }
}
