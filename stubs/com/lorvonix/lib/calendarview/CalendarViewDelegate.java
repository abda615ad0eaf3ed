// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.CalendarViewDelegate: the
// state that the month views of a calendar share: the months shown (the last twelve up to this one),
// today, the picked range and the listeners.
package com.lorvonix.lib.calendarview;

import android.content.Context;

class CalendarViewDelegate {
    private final int mMinYear;
    private final int mMinYearMonth;
    private final int mMaxYear;
    private final int mMaxYearMonth;
    private final int mItemHeight;
    private final Calendar mCurrentDay;

    Calendar mSelectedCalendar;
    Calendar mIndexCalendar;
    Calendar mRangeStart;
    Calendar mRangeEnd;
    boolean mYearInfoVisible = true;
    CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    CalendarView.OnCalendarInterceptListener mInterceptListener;
    CalendarView.OnCalendarRangeSelectListener mRangeSelectListener;
    Runnable mOnRangeChanged;

    CalendarViewDelegate(Context context) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDay = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mCurrentDay.setCurrentDay(true);
        mMaxYear = mCurrentDay.getYear();
        mMaxYearMonth = mCurrentDay.getMonth();
        mMinYear = mMaxYear - 1;
        mMinYearMonth = mMaxYearMonth;
        mItemHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        mSelectedCalendar = mCurrentDay;
        mIndexCalendar = mCurrentDay;
    }

    int getMinYear() {
        return mMinYear;
    }

    int getMinYearMonth() {
        return mMinYearMonth;
    }

    int getMaxYear() {
        return mMaxYear;
    }

    int getMaxYearMonth() {
        return mMaxYearMonth;
    }

    int getCalendarItemHeight() {
        return mItemHeight;
    }

    Calendar getCurrentDay() {
        return mCurrentDay;
    }

    Class<?> getMonthViewClass() {
        return DefaultMonthView.class;
    }

    /** The picked day changed; its marks are drawn again on the next refresh. */
    void updateSelectCalendarScheme() {
        if (mOnRangeChanged != null) {
            mOnRangeChanged.run();
        }
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    /** A tap on a day: the first tap starts a range, the next one after it ends it. */
    void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        boolean isEnd = mRangeStart != null && mRangeEnd == null && calendar.compareTo(mRangeStart) >= 0;
        if (isEnd) {
            mRangeEnd = calendar;
        } else {
            mRangeStart = calendar;
            mRangeEnd = null;
        }
        mSelectedCalendar = calendar;
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
        }
        updateSelectCalendarScheme();
    }

    boolean isInRange(Calendar calendar) {
        if (mRangeStart == null) {
            return false;
        }
        if (mRangeEnd == null) {
            return calendar.equals(mRangeStart);
        }
        return calendar.compareTo(mRangeStart) >= 0 && calendar.compareTo(mRangeEnd) <= 0;
    }
}
