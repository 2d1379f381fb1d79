/*
 * Checks how Swipe routes at start-up from the "user" preferences. With nothing stored it shows a
 * four-page intro, its terms popup can be closed, and accepting starts LoginActivity and finishes
 * Swipe. A stored login_pin routes to LoginActivity, and a stored user_id routes to HomeActivity
 * with the extra "activity" set to "Swipe".
 */
package com.nortazo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    /**
     * commit writes synchronously, so the value is in place before the activity is built and reads
     * it.
     */
    private void storeUser(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString(key, value).commit();
    }

    @Test
    public void newUserSeesTheIntroAndAcceptOpensLogin() {
        Swipe swipe = Robolectric.buildActivity(Swipe.class).setup().get();
        ViewPager pager = swipe.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // ShadowDialog.getLatestDialog returns the dialog this click showed; the close button on
        // it must dismiss it.
        swipe.tcTextView.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((ImageButton) popup.findViewById(R.id.close)).performClick();
        assertFalse(popup.isShowing());

        // Accept must both queue LoginActivity and finish Swipe.
        swipe.acceptBtn.performClick();
        Intent next = shadowOf(swipe).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(swipe.isFinishing());
    }

    @Test
    public void storedLoginPinGoesToLogin() {
        // login_pin takes Swipe to LoginActivity without showing the intro.
        storeUser("login_pin", "1234");
        Swipe swipe = Robolectric.buildActivity(Swipe.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(swipe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserGoesHome() {
        // A stored user_id alone is enough to route to HomeActivity.
        storeUser("user_id", "7");
        Swipe swipe = Robolectric.buildActivity(Swipe.class).setup().get();
        Intent next = shadowOf(swipe).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Swipe", next.getStringExtra("activity"));
    }
}
