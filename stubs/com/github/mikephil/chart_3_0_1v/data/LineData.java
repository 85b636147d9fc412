// Stand-in for the chart library's line chart data.
package com.github.mikephil.chart_3_0_1v.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
