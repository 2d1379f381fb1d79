/*
 * Tests InstituteProfileActivity and HomeActivity's ask-your-doubts dialog under Robolectric with
 * native graphics, against a MockWebServer. setUp renders a 40 by 40 PNG of one colour and
 * installs a dispatcher that serves it for any .png path, the current flag for delete_post, and an
 * empty dashboard for every other path. It then points nortazo.server at the server. startPage
 * stores preferences and three posts before building the page. takeDelete waits for the delete
 * request and for the logged answer. flag is volatile because the dispatcher reads it on the
 * server's threads while a test sets it.
 */
package com.nortazo;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.db.DatabaseManager;
import com.nortazo.edudiscussion.FullScreenImage;
import com.nortazo.model.Post;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The institute page (about, contact, picture strip, admin delete) and the leads dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstituteTest {

    private final MockWebServer server = new MockWebServer();
    private String savedServer;
    /**
     * flag 1 makes a delete succeed; the second test sets flag 0 before confirming.
     */
    private volatile String flag = "{\"flag\":1}";
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        // Native graphics mode makes compress produce real PNG bytes, and the logo test later
        // reads this same fill colour back from a loaded pixel.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F51B5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith(".png")) {
                    // The image/png content type lets the image loader decode the body as a
                    // picture.
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
                }
                // Every non-picture, non-delete request gets an empty dashboard, including the
                // user_activity call HomeActivity makes on start.
                return new MockResponse().setBody(request.getPath().endsWith("delete_post") ? flag
                        : "{\"post_count\":0,\"comment_count\":0,\"user_post\":[],\"activity_post\":[]}");
            }
        });
        server.start();
        // Read after the server starts and restored in tearDown, so each test leaves the property
        // as it found it.
        savedServer = System.getProperty("nortazo.server");
        System.setProperty("nortazo.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("nortazo.server", savedServer);
        server.shutdown();
    }

    private void prefs(String key, Object value) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", 0).edit();
        (value instanceof Boolean ? editor.putBoolean(key, (Boolean) value) : editor.putString(key, (String) value)).commit();
    }

    /**
     * Only postId and postImage are set, the two fields the gallery and the delete use.
     */
    private void storePost(int id, String image) {
        Post post = new Post();
        post.postId = id;
        post.postImage = image;
        DatabaseManager.getInstance().openDatabase();
        DatabaseManager.getInstance().insertPost(post);
        DatabaseManager.getInstance().closeDatabase();
    }

    private boolean stored(int id) {
        DatabaseManager.getInstance().openDatabase();
        boolean stored = DatabaseManager.getInstance().isPostAvailable(String.valueOf(id));
        DatabaseManager.getInstance().closeDatabase();
        return stored;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper and sleeps 20 ms per round for up to 200 rounds, about 4 seconds.
        // On timeout it returns quietly, and the asserts that follow fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String takeDelete() throws InterruptedException {
        RecordedRequest request;
        // Picture and dashboard requests may come first, so requests are taken until delete_post
        // arrives. A null after 5 seconds fails the test on getPath.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("delete_post"));
        // The callback has run once the gallery adapter has logged the answer on the main looper.
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onResponse")));
        // Returns path and form body as one string. The body buffer can be read only once.
        return request.getPath() + " " + request.getBody().readUtf8();
    }

    private InstituteProfileActivity startPage(boolean admin) {
        prefs("user_id", "7");
        prefs("user_hash", "h7");
        prefs("is_admin", admin);
        prefs("inst_about", "<p>We teach <b>maths</b> and reasoning.</p><br><br>");
        prefs("inst_contact_no", "98765 43210");
        prefs("inst_email", "info@inst.example");
        // Post 4's image is the text "null", so the gallery has only two cells. As the asserts
        // show, posts 5 and 3 appear with the higher id first.
        storePost(3, "a.png");
        storePost(4, "null");
        storePost(5, "b.png");
        return Robolectric.buildActivity(InstituteProfileActivity.class).setup().get();
    }

    @Test
    public void adminSeesPageOpensPictureAndDeletesPost() throws Exception {
        InstituteProfileActivity page = startPage(true);
        // The about HTML must appear without its tags, and the contact number and email on
        // consecutive lines.
        String texts = LaunchApp.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("We teach maths and reasoning.\n"));
        assertTrue(texts, texts.contains("98765 43210\ninfo@inst.example\n"));

        RecyclerView gallery = page.findViewById(R.id.recycler_view_gallery);
        assertEquals(2, gallery.getAdapter().getItemCount());
        gallery.getChildAt(0).performClick();
        Intent image = shadowOf(page).getNextStartedActivity();
        assertEquals(FullScreenImage.class.getName(), image.getComponent().getClassName());
        // The full-screen URL is the server root plus discussion_images and the stored file name
        // of post 5.
        assertEquals(server.url("/discussion_images/b.png").toString(), image.getStringExtra("img"));

        // An admin's long click opens the confirm dialog and reports the click as handled.
        assertTrue(gallery.getChildAt(0).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, you want to delete?", ((TextView) dialog.findViewById(R.id.txtexit)).getText().toString());
        dialog.findViewById(R.id.btnexitDone).performClick();
        // Confirming removes the cell at once, before the server's answer is awaited.
        assertEquals(1, gallery.getAdapter().getItemCount());
        // The delete posts to discussion/delete_post with the stored id, hash and post id 5.
        assertEquals("/discussion/delete_post user_id=7&user_hash=h7&post_id=5", takeDelete());
        assertEquals("This post has been deleted", ShadowToast.getTextOfLatestToast());
        // Flag 1 deletes only post 5 from the database and shows the deleted toast.
        assertFalse(stored(5));
        assertTrue(stored(3));
    }

    @Test
    public void flagZeroKeepsTheRowAndNonAdminGetsNoDialog() throws Exception {
        // flag 0 is set before any request, so the dispatcher answers the delete with it.
        flag = "{\"flag\":0}";
        RecyclerView gallery = startPage(true).findViewById(R.id.recycler_view_gallery);
        // Cell 1 is post 3, the lower id.
        gallery.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnexitDone).performClick();
        assertEquals("/discussion/delete_post user_id=7&user_hash=h7&post_id=3", takeDelete());
        // After flag 0, the gallery holds one cell, stored post 3 remains and no toast has been
        // shown.
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertTrue(stored(3));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Clearing the dialog record means the null check below sees only dialogs from the
        // non-admin page.
        ShadowDialog.reset();
        prefs("is_admin", false);
        gallery = Robolectric.buildActivity(InstituteProfileActivity.class).setup().get()
                .findViewById(R.id.recycler_view_gallery);
        // A non-admin long click still returns true but opens no dialog.
        assertTrue(gallery.getChildAt(0).performLongClick());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static int iconOf(View row, int id) {
        // Returns the drawable resource an ImageView shows, or -1 when the drawable was not
        // created from a resource, as the logo check relies on.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** An app on the device whose one screen handles this action for this scheme. */
    private static void installApp(HomeActivity home, String packageName, String action, String scheme) throws Exception {
        // Adds one activity with a DEFAULT-category filter for this action and scheme to the
        // shadow package manager, so matching intents resolve to it.
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void askYourDoubtsListsInstitutesAndLeadsThatDialMailAndChat() throws Exception {
        // Two institutes: the first has an empty logo and three leads of types phone, email and
        // whats_app. The second has a logo URL on the server and no leads.
        prefs("inst_lead_data", "[{\"name\":\"Alpha Academy\",\"desc\":\"SSC and bank coaching\",\"logo\":\"\",\"leads\":["
                + "{\"lead_id\":\"1\",\"type\":\"phone\",\"value\":\"9876543210\",\"title\":\"Call us\",\"sub_title\":\"10 am to 6 pm\"},"
                + "{\"lead_id\":\"2\",\"type\":\"email\",\"value\":\"info@alpha.example\",\"title\":\"Mail us\",\"sub_title\":\"Answer within a day\"},"
                + "{\"lead_id\":\"3\",\"type\":\"whats_app\",\"value\":\"9876543210\",\"title\":\"WhatsApp\",\"sub_title\":\"Chat with a mentor\"}]},"
                + "{\"name\":\"Beta Institute\",\"desc\":\"Engineering entrance\",\"logo\":\"" + server.url("/logo.png") + "\",\"leads\":[]}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_ask_doubts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Texts are read in view order: the dialog title, then each institute's name and
        // description, followed by each of its leads' title and subtitle.
        assertEquals("Ask your doubts\nAlpha Academy\nSSC and bank coaching\nCall us\n10 am to 6 pm\nMail us\n"
                        + "Answer within a day\nWhatsApp\nChat with a mentor\nBeta Institute\nEngineering entrance\n",
                LaunchApp.texts(dialog.getWindow().getDecorView()));

        RecyclerView institutes = dialog.findViewById(R.id.recycler_view);
        View alpha = institutes.getChildAt(0);
        // An empty logo falls back to the university vector resource.
        assertEquals(R.drawable.ic_university_vector, iconOf(alpha, R.id.iv_inst_logo));
        // The logo with a url is loaded by Glide from the server.
        ImageView logo = institutes.getChildAt(1).findViewById(R.id.iv_inst_logo);
        // Waits until the logo holds a bitmap not created from a resource, that is one loaded from
        // the server, then checks a pixel against the generated fill colour.
        idleUntil(() -> logo.getDrawable() instanceof BitmapDrawable && shadowOf(logo.getDrawable()).getCreatedFromResId() == -1);
        assertEquals(0xFF3F51B5, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(5, 5));

        // A row bound to an institute without leads and then reused for one with leads shows them.
        RecyclerView.ViewHolder reused = institutes.getAdapter().onCreateViewHolder(institutes, 0);
        ((RecyclerView.Adapter) institutes.getAdapter()).onBindViewHolder(reused, 1);
        ((RecyclerView.Adapter) institutes.getAdapter()).onBindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.recycler_view_lead).getVisibility());

        RecyclerView leads = alpha.findViewById(R.id.recycler_view_lead);
        assertEquals(3, leads.getChildCount());
        assertEquals(R.drawable.ic_phone_receiver_vector, iconOf(leads.getChildAt(0), R.id.iv_lead_type));
        assertEquals(R.drawable.ic_email_vector, iconOf(leads.getChildAt(1), R.id.iv_lead_type));
        assertEquals(R.drawable.ic_whatsapp_vector, iconOf(leads.getChildAt(2), R.id.iv_lead_type));

        // With a dialer installed, the phone lead opens ACTION_DIAL with a tel: URI of the lead
        // value.
        installApp(home, "org.dialer.example", Intent.ACTION_DIAL, "tel");
        leads.getChildAt(0).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
        // The chat lead opens ACTION_VIEW with 91 prefixed to the ten-digit value and the enquiry
        // text URL-encoded.
        leads.getChildAt(2).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://api.whatsapp.com/send?phone=919876543210&text=Enquiry%20from%20the%20Nortazo%20app", chat.getDataString());

        // With no mail app, the email lead starts nothing and shows a toast. After one is
        // installed, ACTION_SENDTO carries the address as a one-element array and the enquiry
        // subject.
        leads.getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No email app found ", ShadowToast.getTextOfLatestToast());
        installApp(home, "org.mail.example", Intent.ACTION_SENDTO, "mailto");
        leads.getChildAt(1).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"info@alpha.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Enquiry from the Nortazo app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void askYourDoubtsWithoutLeadDataShowsAnEmptyDialog() {
        // With no inst_lead_data stored, the dialog still opens, with an empty institute list and
        // only its title.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_ask_doubts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Ask your doubts\n", LaunchApp.texts(dialog.getWindow().getDecorView()));
    }
}
