/*
 * Callback that receives the index of a group just expanded in WorkAreaExpandableListAdapter.
 */
package com.dorletro.sbanoffice.adapter;

/**
 * 创建一个回调接口
 */
public interface onGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
