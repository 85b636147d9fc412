// Stand-in for the LRecyclerView library's item click listener.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {

    /** position counts the inner adapter's items only; header views are not counted. */
    void onItemClick(View view, int position);
}
