// Stand-in for the chart library's pie chart data: one data set of slices.
package com.github.mikephil.chart_3_0_1v.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
