// Stand-in for the chart library's pie data set. Slice styling is accepted and not drawn.
package com.github.mikephil.chart_3_0_1v.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    /** Where a slice's value text goes. */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shiftDp) {
    }

    public void setYValuePosition(ValuePosition position) {
    }
}
