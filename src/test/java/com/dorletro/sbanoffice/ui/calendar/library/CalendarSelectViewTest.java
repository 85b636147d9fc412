/*
 * Drives CalendarSelectView by passing day clicks straight to onDayClick and reading each outcome
 * through the confirm callback, which copies the reported start and end into this test's fields.
 * setUp builds the view on the Robolectric application and limits it to the first half of 2024. It
 * also installs the callback, so every test begins with a fresh view and no selection. The test
 * then checks the range rule one click at a time. It calls confirm after each click because the
 * fields change only when confirm reports.
 */
package com.dorletro.sbanoffice.ui.calendar.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarSelectViewTest {

    private CalendarSelectView view;
    /**
     * Written only by selectMultDate, so they hold whatever the last confirm reported and stay
     * null until then.
     */
    private DayTimeEntity start, end;

    @Before
    public void setUp() {
        view = new CalendarSelectView(RuntimeEnvironment.getApplication());
        Calendar min = Calendar.getInstance();
        min.set(2024, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(2024, Calendar.JUNE, 30);
        // January 1 to June 30 2024 contains every day the test clicks.
        view.setCalendarRange(min, max, null, null);
        view.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity) {
                start = startTimeEntity;
                end = endTimeEntity;
            }

            @Override
            public void selectSingleDate(DayTimeEntity selDay) {
            }
        });
    }

    @Test
    public void rangeRunsFromTheFirstTapToALaterDayAndAnEarlierDayRestartsIt() {
        // nothing picked: confirm reports nothing
        view.confirm();
        // A null start means confirm either made no callback or passed a null start.
        assertNull(start);

        // a start alone is reported with an empty end
        click(2024, Calendar.MARCH, 10);
        view.confirm();
        assertEquals(10, start.day);
        // An end that has not been picked is reported with day 0, not as null.
        assertEquals(0, end.day);

        // a day before the start replaces the start
        click(2024, Calendar.FEBRUARY, 20);
        view.confirm();
        assertEquals(Calendar.FEBRUARY, start.month);
        assertEquals(20, start.day);
        assertEquals(0, end.day);

        // a later day ends the range
        click(2024, Calendar.MARCH, 5);
        view.confirm();
        assertEquals(20, start.day);
        assertEquals(Calendar.MARCH, end.month);
        assertEquals(5, end.day);

        // with both ends set, a tap starts a new range
        click(2024, Calendar.APRIL, 1);
        view.confirm();
        assertEquals(Calendar.APRIL, start.month);
        assertEquals(1, start.day);
        assertEquals(0, end.day);
    }

    private void click(int year, int month, int day) {
        // The last two arguments are passed as -1; the test reads only the year, month and day of
        // the reported entities.
        view.onDayClick(new DayTimeEntity(year, month, day, -1, -1));
    }
}
