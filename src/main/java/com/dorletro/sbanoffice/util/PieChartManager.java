/*
 * Wraps one PieChart: it applies a fixed look once in the constructor and then fills the chart
 * with labelled slices. setPieChart keeps the ring set up at construction, while setSolidPieChart
 * first shrinks the hole to zero to draw a full pie. Both build entries from parallel label and
 * value lists, show slice values as percentages and redraw. The center-text and description
 * setters change only their own part and then redraw.
 */
package com.dorletro.sbanoffice.util;

import android.graphics.Color;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 统计图
 */

public class PieChartManager {

    /**
     * Set once by the constructor; every method draws on it, so it must not be null.
     */
    PieChart pieChart;

    public PieChartManager(PieChart pieChart) {

        this.pieChart = pieChart;
        // Styling is applied before any data exists, so the later data calls only replace entries
        // and value styling.
        initChart();
    }

    private void initChart() {
        // Both radii are percentages of the pie's radius rather than pixels.
        pieChart.setHoleRadius(35f);  //半径
        pieChart.setTransparentCircleRadius(30f); // 半透明圈
        pieChart.setDrawHoleEnabled(true);
        pieChart.getDescription().setEnabled(false);    //不显示pieChart图表的描述

        // With percent values on, each slice shows its share of the total; for example, values 30
        // and 10 display as 75 and 25 percent.
        pieChart.setUsePercentValues(true);  //设置显示成percent格式，即显示百分比，在data中设置
        pieChart.setExtraOffsets(10f, 10f, 10f, 10f);
        // Friction lies between 0 and 1; 0.95 lets a flung rotation coast for a while before
        // stopping.
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);
        // enable rotation of the pieChart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        //设置可以显示文字
        pieChart.setDrawEntryLabels(true);
        //设置legend
        // 获取Legend对象
        Legend l = pieChart.getLegend();
        // 设置lengend的位置
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        // 是否自动换行
        l.setWordWrapEnabled(true);
        // 设置每个legend直接的方向，是水平还是竖直
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        // 设置legend是否 位于图形的内部
        l.setDrawInside(false);
        // 设置legend的纵向偏移
        l.setYOffset(0f);
        l.setFormSize(9f);//设置图标大小
        l.setXEntrySpace(4f);//设置图标之间距离
        l.setYEntrySpace(4f);
        // 设置legend 图形的风格，可以是三角，或者是正方形
        l.setForm(com.github.mikephil.chart_3_0_1v.components.Legend.LegendForm.SQUARE);

        //设置饼状图中字体颜色为白色
        pieChart.setEntryLabelColor(Color.WHITE);
        //设置字体大小
        pieChart.setEntryLabelTextSize(9f);
        // Runs a one-second animation on both axes each time a manager is constructed.
        pieChart.animateXY(1000, 1000);  //设置动画
    }

    /**
     * The loop runs over yValues, so xValues must be at least as long or get(i) throws
     * IndexOutOfBoundsException; extra labels are ignored.
     */
    public void setPieChart(List<String> xValues, List<Float> yValues, List<Integer> colors) {
        List<PieEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            yVals1.add(new PieEntry(yValues.get(i), xValues.get(i)));
        }

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yVals1, "");//显示在比例图上
        pieDataSet.setDrawValues(true);
        //饼图上的文字size
        pieDataSet.setValueTextSize(9f);
        pieDataSet.setSliceSpace(3f);//块间距
        pieDataSet.setSelectionShift(5f);//设置选中时变化多少
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.WHITE);

        // The value formatter is set on the PieData, so it applies to the whole data set built
        // above.
        PieData pieData = new PieData(pieDataSet);
        PercentFormatter formatter = new PercentFormatter();
        pieData.setValueFormatter(formatter);  //百分比设置
        pieData.setValueTextSize(9f); //文字大小
        pieChart.setData(pieData);
        // Forces a redraw so the new data appears without waiting for another layout pass.
        pieChart.invalidate();
    }

    /**
     * 去掉圈 变成全饼图
     *
     * @param xValues
     * @param yValues
     * @param colors
     */
    public void setSolidPieChart(List<String> xValues, List<Float> yValues, List<Integer> colors) {
        // Zero radii remove both the hole and the translucent ring; these settings stay on the
        // chart, so a later setPieChart call also draws a full pie.
        pieChart.setHoleRadius(0f);  //半径
        pieChart.setTransparentCircleRadius(0f); // 半透明圈
        pieChart.setDrawCenterText(false);
        List<PieEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            yVals1.add(new PieEntry(yValues.get(i), xValues.get(i)));
        }

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yVals1, "");//显示在比例图上
        pieDataSet.setDrawValues(true);
        //饼图上的文字size
        pieDataSet.setValueTextSize(12f);
        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(3f);//块间距
        pieDataSet.setSelectionShift(5f);//设置选中时变化多少
        pieDataSet.setValueTextColor(Color.WHITE);//字体颜色

        PieData pieData = new PieData(pieDataSet);
        PercentFormatter formatter = new PercentFormatter();
        pieData.setValueFormatter(formatter);
        // Setting the size on PieData applies it to its data sets, so 11 replaces the 12 set on
        // the data set above.
        pieData.setValueTextSize(11f);

        pieChart.setData(pieData);
        pieChart.invalidate();
    }

    /**
     * 设置中心文字
     *
     * @param text
     * @param color
     */
    public void setCenterDescription(String text, int color) {
        pieChart.setCenterText(text);
        pieChart.setCenterTextColor(color);
        pieChart.setCenterTextSize(12f);
        pieChart.invalidate();
    }

    /**
     * 设置描述文字
     *
     * @param description
     */
    public void setDescription(String description) {

        // A new Description replaces the one disabled in initChart, and a fresh Description is
        // enabled by default, so the text shows.
        Description desc = new Description();
        desc.setText(description);
        pieChart.setDescription(desc);
        pieChart.invalidate();
    }
}
