// Stand-in for the CalendarSelector library (com.tubb.calendarselector.library): one calendar day. markType tells how a day
// with a record sits in a run of consecutive days (1 first, 2 inside, 3 last, 4 alone); 0 means no record.
package com.tubb.calendarselector.library;

public class FullDay {

    private final int year;
    private final int month;
    private final int day;
    public int markType;

    public FullDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FullDay)) {
            return false;
        }
        FullDay other = (FullDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
