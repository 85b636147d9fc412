package com.dorletro.sbanoffice.newchart;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the entries on a PieChart: slice i in colors[i], value texts in valueTextSize and
 * valueTextColor at valuePosition. labels[0] names the data set.
 */
public class PieChartEntity {

    private final PieChart pieChart;

    public PieChartEntity(PieChart pieChart, List<PieEntry> entries, String[] labels, int[] colors,
                          float valueTextSize, int valueTextColor, PieDataSet.ValuePosition valuePosition) {
        this.pieChart = pieChart;
        List<Integer> colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
        PieDataSet dataSet = new PieDataSet(entries, labels.length > 0 ? labels[0] : "");
        dataSet.setColors(colorList);
        dataSet.setValueTextSize(valueTextSize);
        dataSet.setValueTextColor(valueTextColor);
        dataSet.setYValuePosition(valuePosition);
        pieChart.getDescription().setEnabled(false);
        pieChart.setData(new PieData(dataSet));
    }

    /**
     * A hole of holeRadius (percent of the chart radius) in holeColor, ringed by a translucent
     * circle of transparentCircleRadius percent in transparentCircleColor.
     */
    public void setHoleEnabled(int holeColor, float holeRadius, int transparentCircleColor, float transparentCircleRadius) {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(holeColor);
        pieChart.setHoleRadius(holeRadius);
        pieChart.setTransparentCircleColor(transparentCircleColor);
        pieChart.setTransparentCircleRadius(transparentCircleRadius);
    }

    public void setMarkView(MarkerView markerView) {
        pieChart.setMarker(markerView);
    }

    public void setLegendEnabled(boolean enabled) {
        pieChart.getLegend().setEnabled(enabled);
    }

    /**
     * true shows each slice as its share of the total instead of its value.
     */
    public void setPercentValues(boolean percent) {
        pieChart.setUsePercentValues(percent);
        pieChart.invalidate();
    }
}
