// Stand-in for the FlycoTabLayout library's tab selection listener.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was clicked and is now selected. */
    void onTabSelect(int position);

    /** The tab that was already selected was clicked again. */
    void onTabReselect(int position);
}
