// Stand-in for the chart library's line chart: keeps its LineData; draws nothing, so zoom and axis
// settings are accepted and not kept.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

public class LineChart extends Chart<LineData> {

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final AxisBase xAxis = new AxisBase();
    private final AxisBase axisLeft = new AxisBase();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public AxisBase getXAxis() {
        return xAxis;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
    }
}
