// Stand-in for the chart library's candle data point. Only the high price is kept; it is also the
// point's y value.
package com.github.mikephil.chart_3_0_1v.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float high) {
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}
