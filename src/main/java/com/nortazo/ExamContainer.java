package com.nortazo;

import android.app.Activity;

/**
 * The screen of one exam's content and tests; a plain screen that opens.
 */
public class ExamContainer extends Activity {
}
