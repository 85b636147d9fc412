package com.dorletro.sbanoffice.newchart;

import android.content.Context;

import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;

/**
 * Marker of the industry pie chart. It only reports the highlighted slice (its x and value text)
 * to the callback, which shows the details outside the chart.
 */
public class BuildingCompanyMarkerView extends MarkerView {

    private CallBack mCallBack;

    public BuildingCompanyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mCallBack != null) {
            mCallBack.onCallBack(e.getX(), String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred on the point.
        return new MPPointF(-getWidth() / 2f, -getHeight() / 2f);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void onCallBack(float x, String msg);
    }
}
