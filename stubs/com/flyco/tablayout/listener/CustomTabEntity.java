// Stand-in for the FlycoTabLayout library's tab entry (title and icons of one tab).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /** Drawable resource shown above the title while selected, or 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource shown above the title while not selected, or 0 for none. */
    int getTabUnselectedIcon();
}
