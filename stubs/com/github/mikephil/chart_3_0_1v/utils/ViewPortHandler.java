// Stand-in for the chart library's viewport (zoom and pan) handler. The plain charts keep no zoom
// or pan, so a refresh only redraws.
package com.github.mikephil.chart_3_0_1v.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    public void refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (invalidate) {
            chart.invalidate();
        }
    }
}
