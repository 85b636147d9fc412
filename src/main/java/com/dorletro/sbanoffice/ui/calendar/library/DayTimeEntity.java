/*
 * Carries one calendar day between screens as a Parcelable: writeToParcel flattens the five int
 * fields, and CREATOR rebuilds an entity through the Parcel constructor.
 */
package com.dorletro.sbanoffice.ui.calendar.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One calendar day. month is zero-based (0 is January), as in java.util.Calendar; day 0 means no
 * day is chosen. monthPosition and dayPosition locate the day in the calendar view, -1 when
 * unknown.
 */
public class DayTimeEntity implements Parcelable {

    public int year;
    public int month;
    public int day;
    public int monthPosition;
    public int dayPosition;

    public DayTimeEntity(int year, int month, int day, int monthPosition, int dayPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthPosition = monthPosition;
        this.dayPosition = dayPosition;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on one side only would shift every later value.
     */
    protected DayTimeEntity(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        monthPosition = in.readInt();
        dayPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(monthPosition);
        dest.writeInt(dayPosition);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The Parcelable machinery looks up this static field by name to rebuild entities.
     */
    public static final Creator<DayTimeEntity> CREATOR = new Creator<DayTimeEntity>() {
        @Override
        public DayTimeEntity createFromParcel(Parcel in) {
            return new DayTimeEntity(in);
        }

        @Override
        public DayTimeEntity[] newArray(int size) {
            return new DayTimeEntity[size];
        }
    };
}
