// Stand-in for MPAndroidChart's Legend: holds the text style and spacing the stand-in PieChart uses
// to draw a vertical list of colour squares and labels at its top-left; no word wrap, only the
// alignment/orientation/direction values the app uses.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT }

    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;
    private float yOffset = 3f;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Gap in dp between a colour square and its label. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Gap in dp between two legend lines. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** Distance in dp from the chart's top edge to the first line. */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /** Accepted and ignored: the stand-in always draws a vertical list at the left. */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    /** Accepted and ignored, as above. */
    public void setOrientation(LegendOrientation orientation) {
    }

    /** Accepted and ignored, as above. */
    public void setDirection(LegendDirection direction) {
    }

    /** Accepted and ignored: the stand-in draws each label on one line. */
    public void setWordWrapEnabled(boolean enabled) {
    }
}
