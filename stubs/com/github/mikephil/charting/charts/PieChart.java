// Stand-in for MPAndroidChart's PieChart: a plain View that draws its PieData slices as coloured
// arcs (a ring when a hole radius is set), the values on the slices, and a small legend at the
// top-left. No animation, touch, rotation, highlighting or description label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private PieData data;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Null hides the description; the stand-in never draws one. */
    public void setDescription(Description description) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Radius in percent of the pie radius of the half-transparent white ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Extra margins in dp around the pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Accepted and ignored: the stand-in has no touch handling. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Accepted and ignored: the stand-in has no touch handling. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** No animation: the chart is simply redrawn in its final state. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Recomputes the area the pie is drawn in from the view size and the extra offsets. */
    public void calculateOffsets() {
        content.set(dp(extraOffsets[0]) + getPaddingLeft(), dp(extraOffsets[1]) + getPaddingTop(),
                getWidth() - dp(extraOffsets[2]) - getPaddingRight(),
                getHeight() - dp(extraOffsets[3]) - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculateOffsets();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12f));
        if (data == null || data.getDataSet() == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = data.getYValueSum();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        float inner = radius * Math.max(0f, Math.min(holeRadius, 100f)) / 100f;

        if (total > 0f && radius > 0f) {
            // Slices: a filled wedge without a hole, otherwise a thick stroked arc forming a ring.
            float mid = (radius + inner) / 2f;
            oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
            if (inner > 0f) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius - inner);
            } else {
                paint.setStyle(Paint.Style.FILL);
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            }
            float angle = 270f;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getValue() / total * 360f;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, inner <= 0f, paint);
                angle += sweep;
            }

            // Half-transparent white ring just outside the hole.
            float outerRing = radius * Math.min(transparentCircleRadius, 100f) / 100f;
            if (inner > 0f && outerRing > inner) {
                float ringMid = (outerRing + inner) / 2f;
                paint.setColor(Color.argb(100, 255, 255, 255));
                paint.setStrokeWidth(outerRing - inner);
                canvas.drawCircle(cx, cy, ringMid, paint);
            }
            if (inner > 0f && Color.alpha(holeColor) > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, paint);
            }

            // Values (and labels) in the middle of each slice.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getValueTextColor());
            float textRadius = inner > 0f ? (radius + inner) / 2f : radius * 0.6f;
            angle = 270f;
            for (PieEntry e : entries) {
                float sweep = e.getValue() / total * 360f;
                if (sweep > 0f) {
                    double a = Math.toRadians(angle + sweep / 2f);
                    float x = cx + (float) Math.cos(a) * textRadius;
                    float y = cy + (float) Math.sin(a) * textRadius;
                    String text = usePercentValues
                            ? String.format(java.util.Locale.US, "%.1f %%", e.getValue() / total * 100f)
                            : formatValue(e.getValue());
                    canvas.drawText(text, x, y, paint);
                    if (drawEntryLabels && e.getLabel() != null) {
                        canvas.drawText(e.getLabel(), x, y + paint.getTextSize(), paint);
                    }
                }
                angle += sweep;
            }
        }
        drawLegend(canvas, set);
    }

    /** One line per entry at the top-left: a colour square, then the entry label. */
    private void drawLegend(Canvas canvas, PieDataSet set) {
        float textSize = dp(legend.getTextSize());
        float y = dp(legend.getYOffset()) + getPaddingTop();
        float x = getPaddingLeft();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y, x + textSize, y + textSize, paint);
            paint.setColor(legend.getTextColor());
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, x + textSize + dp(legend.getXEntrySpace()), y + textSize * 0.85f, paint);
            y += textSize + dp(legend.getYEntrySpace());
        }
    }

    private static String formatValue(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
