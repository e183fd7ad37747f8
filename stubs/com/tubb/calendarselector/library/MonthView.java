// Stand-in for the CalendarSelector library (com.tubb.calendarselector.library): draws one month as a 7-column grid (with the
// neighbouring months' days greyed in the first and last rows), marks days holding a record, rings the
// selected days and reports a tapped cell's day to its listener.
package com.tubb.calendarselector.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends View {

    public interface OnMonthDayClickListener {
        void onMonthDayClick(FullDay day);
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<FullDay> selectedDays = new ArrayList<>();
    private SCMonth scMonth;
    private OnMonthDayClickListener listener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        markPaint.setColor(0x3300AAFF);
        selectPaint.setColor(0xFF00AAFF);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setSCMonth(SCMonth scMonth) {
        this.scMonth = scMonth;
        selectedDays.clear();
        selectedDays.addAll(scMonth.selectedDays);
        invalidate();
    }

    public void setMonthDayClickListener(OnMonthDayClickListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return scMonth.getYear();
    }

    public int getMonth() {
        return scMonth.getMonth();
    }

    public void addSelectedDay(FullDay day) {
        if (!selectedDays.contains(day)) {
            selectedDays.add(day);
        }
        invalidate();
    }

    public void removeSelectedDay(FullDay day) {
        selectedDays.remove(day);
        invalidate();
    }

    public void clearSelectedDays() {
        selectedDays.clear();
        invalidate();
    }

    /** Makes day the only selected day. */
    public void setSelectedDay(FullDay day) {
        selectedDays.clear();
        selectedDays.add(day);
        invalidate();
    }

    /** The day shown in grid cell 0..41. */
    private FullDay dayAt(int cell) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(scMonth.getYear(), scMonth.getMonth() - 1, 1);
        int lead = (calendar.get(Calendar.DAY_OF_WEEK) - scMonth.getFirstDayOfWeek() + COLUMNS) % COLUMNS;
        calendar.add(Calendar.DAY_OF_MONTH, cell - lead);
        return new FullDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scMonth == null) {
            return;
        }
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) / 2 - selectPaint.getStrokeWidth();
        for (int cell = 0; cell < COLUMNS * ROWS; cell++) {
            FullDay day = dayAt(cell);
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float cy = (cell / COLUMNS + 0.5f) * cellHeight;
            boolean inMonth = day.getMonth() == scMonth.getMonth();
            if (inMonth && scMonth.markedDays.contains(day)) {
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            if (inMonth && selectedDays.contains(day)) {
                canvas.drawCircle(cx, cy, radius, selectPaint);
            }
            textPaint.setColor(inMonth ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2,
                    textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scMonth == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
            int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
            if (listener != null && column >= 0 && row >= 0) {
                listener.onMonthDayClick(dayAt(row * COLUMNS + column));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
