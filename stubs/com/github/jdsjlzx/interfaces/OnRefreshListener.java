// Stand-in for the LRecyclerView library's pull-to-refresh listener.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
