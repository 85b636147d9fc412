// Stand-in for the chart library's highlight request: select the point at x in one data set. The
// plain charts draw no highlight, so nothing is kept.
package com.github.mikephil.chart_3_0_1v.highlight;

public class Highlight {

    public Highlight(float x, int dataSetIndex, int stackIndex) {
    }
}
