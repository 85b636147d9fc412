// Stand-in for the chart library's data set: the entries of one line or pie, with a label. Styling
// calls are accepted; the plain charts draw nothing.
package com.github.mikephil.chart_3_0_1v.data;

import java.util.List;

public class DataSet<T extends Entry> {

    private final List<T> values;
    private final String label;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setColor(int color) {
    }
}
