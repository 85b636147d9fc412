// Stand-in for the LRecyclerView library's load-more listener.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
