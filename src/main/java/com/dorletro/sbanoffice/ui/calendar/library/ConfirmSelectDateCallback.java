package com.dorletro.sbanoffice.ui.calendar.library;

/**
 * 日历选择确认回调
 */
public interface ConfirmSelectDateCallback {
    /**
     * The confirm button was tapped with a start day chosen. An end day of 0 means only the start
     * day was chosen.
     */
    void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity);

    /**
     * A new start day was tapped.
     */
    void selectSingleDate(DayTimeEntity selDay);
}
