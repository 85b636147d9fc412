// Stand-in for the LFRecyclerView library's item click listener.
package me.leefeng.lfrecyclerview;

public interface OnItemClickListener {

    /** position counts the adapter's items only; the header view is not counted. */
    void onClick(int position);

    void onLongClick(int position);
}
