// Stand-in for the chart library's chart data: the data sets shown by one chart. Value styling is
// accepted and not drawn.
package com.github.mikephil.chart_3_0_1v.data;

import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;

import java.util.Arrays;
import java.util.List;

public class ChartData<S extends DataSet<?>> {

    private final List<S> dataSets;

    @SafeVarargs
    public ChartData(S... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }
}
