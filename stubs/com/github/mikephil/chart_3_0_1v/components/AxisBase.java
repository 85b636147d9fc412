// Stand-in for the chart library's axis. The plain charts draw no axes, so settings are not kept.
package com.github.mikephil.chart_3_0_1v.components;

public class AxisBase {

    /** force puts exactly count labels on the axis. */
    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter formatter) {
    }
}
