package com.nortazo;

import android.app.Activity;

/**
 * The career options of a category; a plain screen that opens.
 */
public class CareerOptionActivity extends Activity {
}
