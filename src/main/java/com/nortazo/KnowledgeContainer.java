package com.nortazo;

import android.app.Activity;

/**
 * The current-affairs readings; a plain screen that opens.
 */
public class KnowledgeContainer extends Activity {
}
