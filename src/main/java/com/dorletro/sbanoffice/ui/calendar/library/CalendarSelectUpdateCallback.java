package com.dorletro.sbanoffice.ui.calendar.library;

/**
 * 日历选择更新数据回调
 *
 */
public interface CalendarSelectUpdateCallback {
    /**
     * 重新定位数据
     * @param location
     */
    void refreshLocate(int location);

    /**
     * 更新数据
     */
    void updateMultView();

}
