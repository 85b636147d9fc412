// Stand-in for TagAdapter (com.zhy.view.flowlayout): supplies the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    /** The layout showing this adapter, set by TagFlowLayout.setAdapter. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds every tag view from the data. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }
}
