package com.nortazo;

import android.app.Activity;

/**
 * A user's profile; a plain screen that opens.
 */
public class UserProfile extends Activity {
}
