// Stand-in for the FlycoTabLayout library's CommonTabLayout: a tab bar built from tab entries,
// with optional icons. It drives no ViewPager; callers switch pages in onTabSelect.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        buildTabs(titles);
    }

    @Override
    int tabIcon(int position, boolean selected) {
        CustomTabEntity entity = tabEntities.get(position);
        return selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
    }
}
