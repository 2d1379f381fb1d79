package com.nortazo;

import android.app.Activity;

/**
 * The answers to the user's career queries; a plain screen that opens.
 */
public class CareerQueryResponse extends Activity {
}
