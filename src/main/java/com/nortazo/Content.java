package com.nortazo;

import android.app.Activity;

/**
 * One reading item, found by its hash; a plain screen that opens.
 */
public class Content extends Activity {
}
