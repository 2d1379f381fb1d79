package com.nortazo.edudiscussion;

import android.app.Activity;

/**
 * One discussion post with its comments; a plain screen that opens.
 */
public class PostViewActivity extends Activity {
}
