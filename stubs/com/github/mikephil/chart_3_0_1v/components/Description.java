// Stand-in for the chart library's description text. The plain charts do not draw it.
package com.github.mikephil.chart_3_0_1v.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }

    public void setText(String text) {
    }
}
