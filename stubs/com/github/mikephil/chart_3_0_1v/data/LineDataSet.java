// Stand-in for the chart library's line data set.
package com.github.mikephil.chart_3_0_1v.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /** How the points of a line are joined. */
    public enum Mode {
        HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setMode(Mode mode) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillDrawable(android.graphics.drawable.Drawable drawable) {
    }

    public void setFillColor(int color) {
    }
}
