// Stand-in for MPAndroidChart's PieData: wraps the single PieDataSet a pie chart draws.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Sum of all entry values (the whole pie). */
    public float getYValueSum() {
        float sum = 0f;
        if (dataSet != null) {
            for (PieEntry e : dataSet.getEntries()) {
                sum += e.getValue();
            }
        }
        return sum;
    }
}
