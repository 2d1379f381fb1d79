// Stand-in for MPAndroidChart's ColorTemplate: only the MATERIAL_COLORS palette (four material colours).
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    /** Teal, indigo, amber and red, 500 shades of the Material palette. */
    public static final int[] MATERIAL_COLORS = {
            0xFF009688, 0xFF3F51B5, 0xFFFFC107, 0xFFF44336
    };

    private ColorTemplate() {
    }
}
