/*
 * Callback receiving the clicked item's view and its position.
 */
package com.dorletro.sbanoffice.interfaces;

import android.view.View;

/**
 * RecyclerView 条目点击回调
 */
public interface MyItemClickListener {

    void onItemClick(View view, int position);
}
