// Stand-in for the chart library's marker: a view inflated from a layout that shows details of a
// highlighted point. Subclasses fill it in refreshContent and place it with the offsets.
package com.github.mikephil.chart_3_0_1v.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the highlighted entry after subclasses update their views; sizes the marker. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Offset of the marker's top-left corner from the point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Offset used where the marker would run past the chart's right edge. */
    public MPPointF getOffsetRight() {
        return getOffset();
    }
}
