// Stand-in for the CalendarSelector library (com.tubb.calendarselector.library): one month page, with the days that hold a record
// (marked days) and the selected days. Two months are equal when year and month are.
package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SCMonth implements Parcelable {

    private final int year;
    private final int month;
    private final int firstDayOfWeek;
    final List<FullDay> markedDays = new ArrayList<>();
    final List<FullDay> selectedDays = new ArrayList<>();

    /** firstDayOfWeek is a Calendar day constant (1 = Sunday). */
    public SCMonth(int year, int month, int firstDayOfWeek) {
        this.year = year;
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void addMarkedDay(FullDay day) {
        markedDays.remove(day);
        markedDays.add(day);
    }

    public void addSelectedDay(FullDay day) {
        if (!selectedDays.contains(day)) {
            selectedDays.add(day);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SCMonth && ((SCMonth) o).year == year && ((SCMonth) o).month == month;
    }

    @Override
    public int hashCode() {
        return year * 13 + month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(firstDayOfWeek);
        writeDays(dest, markedDays);
        writeDays(dest, selectedDays);
    }

    private static void writeDays(Parcel dest, List<FullDay> days) {
        dest.writeInt(days.size());
        for (FullDay day : days) {
            dest.writeInt(day.getYear());
            dest.writeInt(day.getMonth());
            dest.writeInt(day.getDay());
            dest.writeInt(day.markType);
        }
    }

    private static void readDays(Parcel in, List<FullDay> days) {
        for (int i = in.readInt(); i > 0; i--) {
            FullDay day = new FullDay(in.readInt(), in.readInt(), in.readInt());
            day.markType = in.readInt();
            days.add(day);
        }
    }

    public static final Creator<SCMonth> CREATOR = new Creator<SCMonth>() {
        @Override
        public SCMonth createFromParcel(Parcel in) {
            SCMonth month = new SCMonth(in.readInt(), in.readInt(), in.readInt());
            readDays(in, month.markedDays);
            readDays(in, month.selectedDays);
            return month;
        }

        @Override
        public SCMonth[] newArray(int size) {
            return new SCMonth[size];
        }
    };
}
