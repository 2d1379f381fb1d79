package com.nortazo;

import android.app.Activity;

/**
 * The institute's notifications; a plain screen that opens.
 */
public class InstituteNotification extends Activity {
}
