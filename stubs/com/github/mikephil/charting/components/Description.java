// Stand-in for MPAndroidChart's Description: an empty marker type; the stand-in chart never draws
// a description label (callers only pass null to hide it).
package com.github.mikephil.charting.components;

public class Description {
}
