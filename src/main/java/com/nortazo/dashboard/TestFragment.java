/*
 * Builds a two-slice pie of attempted and not-attempted tests synchronously while the view is
 * created. onCreateView binds the chart and calls setUpChart. setUpChart reads both counts from
 * the local database, styles the data set, chart and legend, then sets the data and redraws.
 */
package com.nortazo.dashboard;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.R;
import com.nortazo.db.DatabaseManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows test progress as a pie of attempted and not attempted tests built from local DB counts.
 */
public class TestFragment extends Fragment{
    public PieChart pieChart;

    private void setUpChart() {
        Timber.d("setUpChart: ");
        // Both counts are read between openDatabase and closeDatabase on the shared
        // DatabaseManager, on the calling thread.
        DatabaseManager.getInstance().openDatabase();
        long totalTest = DatabaseManager.getInstance().getTestCount();
        long completedTest = DatabaseManager.getInstance().getAttemptedTestCount();

        // Not attempted is total minus attempted, so 10 total with 3 attempted gives 7.
        long inCompleteTest = totalTest - completedTest;
        DatabaseManager.getInstance().closeDatabase();

        Timber.d("setUpChart: Total test:%d, Attempted Test:%d, NotAttempted Test:%d",
                totalTest, completedTest, inCompleteTest);

        List<PieEntry> entries = new ArrayList<>();

        // The two parts make up the whole pie, so the slices sum to the total (4+6=10).
        entries.add(new PieEntry(completedTest, "Attempted Test"));
        entries.add(new PieEntry(inCompleteTest, "Not Attempted Test"));

        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(ColorTemplate.MATERIAL_COLORS);
        set.setValueTextColor(Color.DKGRAY);

        // This replaces the MATERIAL_COLORS set above. The colours map to the entries in order; the
        // third is spare.
        set.setColors(getResources().getColor(R.color.md_teal_400),
                getResources().getColor(R.color.md_indigo_A200), getResources().getColor(R.color.md_yellow_600));

        // Entry labels are not drawn on the slices; the names appear only in the legend.
        pieChart.setDrawEntryLabels(false);

        PieData data = new PieData(set);

        // Taps, rotation and highlighting are all off, so the chart only displays.
        pieChart.setClickable(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setTransparentCircleRadius(30f);
        // Both radii are percentages of the pie radius.
        pieChart.setHoleRadius(50f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.calculateOffsets();

        Legend l = pieChart.getLegend();
        l.setTextColor(getResources().getColor(R.color.cardview_light_background));
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setWordWrapEnabled(true);
        l.setTextSize(12f);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(18f);
        l.setYOffset(15f);
        // This colour replaces the one set on the legend above.
        l.setTextColor(getResources().getColor(R.color.accent));

        pieChart.setData(data);
        // An extra left offset of 45 shifts the pie right, leaving room for the left-aligned
        // vertical legend.
        pieChart.setExtraOffsets(45f, 0f, 0f, 0f);
        pieChart.setDescription(null);
        pieChart.animateXY(1400, 1400);
        // Slices show the raw counts rather than percentages.
        pieChart.setUsePercentValues(false);
        pieChart.invalidate(); // refresh
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.test_fragment, container, false);
        // The chart must be bound before setUpChart, which uses it throughout.
        pieChart = (PieChart) rootView.findViewById(R.id.chart);
        setUpChart();
        return rootView;
    }
}
