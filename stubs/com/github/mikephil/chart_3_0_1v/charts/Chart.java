// Shared part of the stand-ins for the chart library's charts: a plain view that keeps the chart
// data given to it. Nothing is drawn; highlights and redraw requests are accepted.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The data last set, or null before setData. */
    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void highlightValue(Highlight highlight) {
    }

    /** To be called after the data or its sets were changed in place. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setMarker(com.github.mikephil.chart_3_0_1v.components.MarkerView marker) {
    }
}
