// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.BaseMonthView: the grid of
// one month (weeks starting on Sunday); a tap on a day goes to the delegate. Subclasses draw the days.
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends View {
    MonthRecyclerView mMonthViewPager;
    protected CalendarViewDelegate mDelegate;
    protected final List<Calendar> mItems = new ArrayList<>();
    protected int mFirstColumn;
    protected int mYear;
    protected int mMonth;
    protected Calendar mSelectedCalendar;

    public BaseMonthView(Context context) {
        super(context);
    }

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
    }

    /** Lays out the days of this month. */
    void initMonthWithDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        mFirstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            Calendar calendar = Calendar.of(year, month, day);
            calendar.setCurrentDay(calendar.equals(mDelegate.getCurrentDay()));
            mItems.add(calendar);
        }
        requestLayout();
        invalidate();
    }

    void setSelectedCalendar(Calendar calendar) {
        mSelectedCalendar = calendar;
        invalidate();
    }

    protected int rows() {
        return (mFirstColumn + mItems.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mDelegate == null ? 0 : mDelegate.getCalendarItemHeight() * rows();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mDelegate != null && getWidth() > 0) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / mDelegate.getCalendarItemHeight());
            int index = row * 7 + column - mFirstColumn;
            if (index >= 0 && index < mItems.size()) {
                mDelegate.onDayClick(mItems.get(index));
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
