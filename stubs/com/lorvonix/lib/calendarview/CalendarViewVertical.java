// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.CalendarViewVertical: a
// calendar of the last twelve months and this one, scrolled vertically (the tree's MonthRecyclerView
// under the caption of the month in view and a weekday bar), in which a range of days is picked.
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CalendarViewVertical extends LinearLayout {
    private final CalendarViewDelegate mDelegate;
    private final AbsMonthInfoView mMonthInfoView;
    private final MonthRecyclerView mMonthList;
    private CalendarView.OnMonthChangeListener mMonthChangeListener;
    private int mCurYear;
    private int mCurMonth;

    public CalendarViewVertical(Context context) {
        this(context, null);
    }

    public CalendarViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(context);
        mMonthInfoView = new AbsMonthInfoView(context);
        addView(mMonthInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(new WeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthList = new MonthRecyclerView(context);
        addView(mMonthList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthList.setup(mDelegate);
        mDelegate.mOnRangeChanged = mMonthList::refresh;
        mCurYear = mDelegate.getCurrentDay().getYear();
        mCurMonth = mDelegate.getCurrentDay().getMonth();
        mMonthList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (first < 0) {
                    return;
                }
                int months = mDelegate.getMinYearMonth() - 1 + first;
                int year = mDelegate.getMinYear() + months / 12;
                int month = months % 12 + 1;
                if (year != mCurYear || month != mCurMonth) {
                    mCurYear = year;
                    mCurMonth = month;
                    if (mMonthChangeListener != null) {
                        mMonthChangeListener.onMonthChange(year, month);
                    }
                }
            }
        });
    }

    public void setOnCalendarRangeSelectListener(CalendarView.OnCalendarRangeSelectListener listener) {
        mDelegate.mRangeSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(CalendarView.OnCalendarInterceptListener listener) {
        mDelegate.mInterceptListener = listener;
        mMonthList.refresh();
    }

    public void setOnMonthChangeListener(CalendarView.OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public AbsMonthInfoView getAbsMonthInfoView() {
        return mMonthInfoView;
    }

    /** The month in view, 1 to 12. */
    public int getCurMonth() {
        return mCurMonth;
    }

    public void scrollToCurrent() {
        mMonthList.scrollToCurrent(false);
    }

    public void clearSelectRange() {
        mDelegate.mRangeStart = null;
        mDelegate.mRangeEnd = null;
        mMonthList.refresh();
    }

    /** Every day of the picked range, first to last; empty until its end is picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> range = new ArrayList<>();
        if (mDelegate.mRangeStart == null || mDelegate.mRangeEnd == null) {
            return range;
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(mDelegate.mRangeStart.getTimeInMillis());
        long end = mDelegate.mRangeEnd.getTimeInMillis();
        while (day.getTimeInMillis() <= end) {
            range.add(Calendar.of(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                    day.get(java.util.Calendar.DAY_OF_MONTH)));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return range;
    }

    /** The start of the range, while its end is not picked yet. */
    public Calendar getSelectedCalendar() {
        return mDelegate.mRangeEnd == null ? mDelegate.mRangeStart : null;
    }
}
