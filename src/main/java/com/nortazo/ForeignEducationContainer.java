package com.nortazo;

import android.app.Activity;

/**
 * The foreign-education readings; a plain screen that opens.
 */
public class ForeignEducationContainer extends Activity {
}
