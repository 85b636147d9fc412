/*
 * Builds a price string for the highlighted chart entry and hands it, with the entry's x, to an
 * optional callback before the base marker refresh runs. Candle entries report their high; other
 * entries report y, either formatted or raw depending on needFormat. The offsets place the marker
 * above the touch point, or above and to its left.
 */
package com.dorletro.sbanoffice.newchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.CandleEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;
import com.github.mikephil.chart_3_0_1v.utils.Utils;
import com.dorletro.sbanoffice.R;

public class PriceMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvPrice;
    private CallBack mCallBack;
    /**
     * Defaults to true; only the three-argument constructor changes it.
     */
    private Boolean needFormat = true;

    public PriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        tvPrice = findViewById(R.id.tvPrice);
    }

    public PriceMarkerView(Context context, int layoutResource, boolean needFormat) {
        super(context, layoutResource);
        this.needFormat = needFormat;
        tvContent = findViewById(R.id.tvContent);
        tvPrice = findViewById(R.id.tvPrice);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String str = "";
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Zero decimal digits, with thousands separators.
            str = str + Utils.formatNumber(ce.getHigh(), 0, true);
        } else {
            if (!needFormat) {
                // Raw float text, so 12.5f gives "12.5".
                str = str + e.getY();
            } else {
                str = str + Utils.formatNumber(e.getY(), 0, true);
            }
        }

        // With no callback set, the built string is discarded.
        if (mCallBack != null) {
            mCallBack.onCallBack(e.getX(), str);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Lifting by the full height puts the marker's bottom edge at the highlight.
        return new MPPointF(0, -getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        // Also shifts left by the full width, so the right edge meets the point.
        return new MPPointF(-getWidth(), -getHeight());
    }


    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        void onCallBack(float x, String str);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
