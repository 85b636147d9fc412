/*
 * Builds one LineDataSet per series in the constructor and hands them to the chart as a single
 * LineData. It keeps the sets so the later setters can restyle every line in place, while the
 * legend, axis formatter and marker setters act on the chart itself. None of the methods
 * invalidate the chart, so changes show on its next redraw.
 */
package com.dorletro.sbanoffice.newchart;

import android.graphics.drawable.Drawable;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;

import java.util.List;

/**
 * Puts several lines on a LineChart and styles them. Line i is built from datas[i], named
 * labels[i] in the legend and drawn in colors[i]; value texts use textColor and textSize.
 */
public class LineChartEntity {

    private final LineChart lineChart;
    private final LineDataSet[] dataSets;

    /**
     * labels and colors need at least as many entries as datas, or the loop runs out of bounds.
     * Each datas[i] is cast to a list of Entry without checking its elements.
     */
    @SuppressWarnings("unchecked")
    public LineChartEntity(LineChart lineChart, List[] datas, String[] labels, int[] colors, int textColor, float textSize) {
        this.lineChart = lineChart;
        dataSets = new LineDataSet[datas.length];
        for (int i = 0; i < datas.length; i++) {
            LineDataSet dataSet = new LineDataSet((List<Entry>) datas[i], labels[i]);
            dataSet.setColor(colors[i]);
            dataSet.setValueTextColor(textColor);
            dataSet.setValueTextSize(textSize);
            dataSets[i] = dataSet;
        }
        // Replaces whatever data the chart held, so setDataValueFormatter below finds this
        // LineData.
        lineChart.setData(new LineData(dataSets));
    }

    public void drawCircle(boolean draw) {
        for (LineDataSet dataSet : dataSets) {
            dataSet.setDrawCircles(draw);
        }
    }

    public void setLineMode(LineDataSet.Mode mode) {
        for (LineDataSet dataSet : dataSets) {
            dataSet.setMode(mode);
        }
    }

    /**
     * Fills the area under line i with drawables[i], or with colors[i] when drawables is null.
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        // drawables win over colors. With both null, only the filled flag changes and each line
        // keeps its earlier fill. Any array given needs an entry for every line.
        for (int i = 0; i < dataSets.length; i++) {
            dataSets[i].setDrawFilled(filled);
            if (drawables != null) {
                dataSets[i].setFillDrawable(drawables[i]);
            } else if (colors != null) {
                dataSets[i].setFillColor(colors[i]);
            }
        }
    }

    public void initLegend(Legend.LegendForm form, float textSize, int textColor) {
        Legend legend = lineChart.getLegend();
        legend.setForm(form);
        legend.setTextSize(textSize);
        legend.setTextColor(textColor);
    }

    public void updateLegendOrientation(Legend.LegendVerticalAlignment vertical,
                                        Legend.LegendHorizontalAlignment horizontal,
                                        Legend.LegendOrientation orientation) {
        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(vertical);
        legend.setHorizontalAlignment(horizontal);
        legend.setOrientation(orientation);
    }

    /**
     * Label texts of the x axis and of the (left) y axis.
     */
    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        lineChart.getXAxis().setValueFormatter(xFormatter);
        // Only the left axis gets yFormatter; the right axis keeps its own labels.
        lineChart.getAxisLeft().setValueFormatter(yFormatter);
    }

    /**
     * Text drawn at each point.
     */
    public void setDataValueFormatter(IValueFormatter formatter) {
        // Applies one formatter to the values of every line.
        lineChart.getData().setValueFormatter(formatter);
    }

    public void setMarkView(MarkerView markerView) {
        lineChart.setMarker(markerView);
    }
}
