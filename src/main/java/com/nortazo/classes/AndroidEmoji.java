package com.nortazo.classes;

import android.content.Context;

/**
 * Text that may hold emoji, ready for a TextView; emoji render natively on supported devices.
 */
public class AndroidEmoji {

    /**
     * A null text becomes empty, so the result can go straight to setText.
     */
    public static CharSequence ensure(String text, Context context) {
        return text == null ? "" : text;
    }
}
