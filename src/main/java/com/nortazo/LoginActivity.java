package com.nortazo;

import android.app.Activity;

/**
 * The login screen; a plain screen that opens.
 */
public class LoginActivity extends Activity {
}
