/*
 * Shows a vertically scrolling list with one month per row, covering every month from the
 * delegate's minimum year-month to its maximum. setup must run first: it stores the delegate,
 * sizes the view to six calendar rows, and then builds the count, layout manager and adapter. The
 * scroll methods turn a year and month into a row index with (year - minYear) * 12 + month -
 * minYearMonth, which is the inverse of the mapping in onBindViewHolder. refresh rebinds every row
 * so a new selection shows.
 */
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;

/**
 * 当前日历控件中展示的月的容器
 *
 */

public class MonthRecyclerView extends RecyclerView {

    /**
     * Number of rows, one per month in the delegate's range, inclusive at both ends.
     */
    public int mMonthCount;
    WeekViewPager mWeekPager;

    CalendarLayout mParentLayout;

    WeekBar mWeekBar;
    /**
     * Fixed id given to each row's month view, so that updateRange can find the view again with
     * findViewById.
     */
    private static final int MONTH_VIEW_ID = 0xff;
    private CalendarViewDelegate mDelegate;
    private int mCurrentViewHeight;
    private int mCurrentIndex;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 构造方法
     *
     * @param context context
     */
    public MonthRecyclerView(Context context) {
        super(context);
    }

    public MonthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    void setup(CalendarViewDelegate delegate) {
        this.mDelegate = delegate;
        // The delegate must be stored before this call because the height is read from it.
        // getLayoutParams() must already be non-null, so setup only works once the view has layout
        // params.
        updateMonthViewHeight();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = mCurrentViewHeight;
        setLayoutParams(layoutParams);

        init();
    }

    /**
     * 初始化参数
     */
    private void init() {
        // Example: with a range of 2000-3 to 2001-2, the count is 1 * 12 - 3 + 1 + 2 = 12, which
        // covers March 2000 through February 2001.
        mMonthCount = (mDelegate.getMaxYear() - mDelegate.getMinYear()) * 12
                - mDelegate.getMinYearMonth() + 1
                + mDelegate.getMaxYearMonth();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLinearLayoutManager);
        setAdapter(new MonthViewPagerAdapter());
    }

    private void updateMonthViewHeight() {
        mCurrentViewHeight = mDelegate.getCalendarItemHeight() * 6;
        getLayoutParams().height = mCurrentViewHeight;
    }

    final void updateRange() {
        Calendar calendar = mDelegate.mSelectedCalendar;
        // Example: with a minimum of 2000-3, a selection of 2000-5 gives (0) * 12 + 5 - 3 = 2.
        // onBindViewHolder maps row 2 back to May 2000.
        int positon = (calendar.getYear() - mDelegate.getMinYear()) * 12
                + calendar.getMonth() - mDelegate.getMinYearMonth();
        this.scrollToPosition(positon);
        // Returns null when the target row is not laid out yet, such as before the scroll takes
        // effect. In that case only the refresh below updates the selection.
        View view = mLinearLayoutManager.findViewByPosition(positon);
        if (view != null) {
            BaseMonthView monthView = view.findViewById(MONTH_VIEW_ID);
            if (monthView != null) {
                monthView.setSelectedCalendar(mDelegate.mIndexCalendar);
                monthView.invalidate();
            }
        }
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, false);
        }
        refresh();
    }

    void scrollToCurrent(boolean smoothScroll) {
        // Uses the same index formula as the other scroll methods, applied to the current day.
        int position = (mDelegate.getCurrentDay().getYear() - mDelegate.getMinYear()) * 12 + mDelegate.getCurrentDay().getMonth() - mDelegate.getMinYearMonth();
        this.scrollToPosition(position);
    }

    void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar currentCalendar = new Calendar();
        currentCalendar.setYear(year);
        currentCalendar.setMonth(month);
        currentCalendar.setDay(day);
        // The isCurrentDay flag comes from equality with the delegate's current day.
        currentCalendar.setCurrentDay(currentCalendar.equals(mDelegate.getCurrentDay()));
        LunarCalendar.setupLunarCalendar(currentCalendar);
        // The new date becomes both the index calendar and the selected calendar, so bound rows
        // highlight it after refresh.
        mDelegate.mIndexCalendar = currentCalendar;
        mDelegate.mSelectedCalendar = currentCalendar;
        mDelegate.updateSelectCalendarScheme();
        int position = (currentCalendar.getYear() - mDelegate.getMinYear()) * 12 + currentCalendar.getMonth() - mDelegate.getMinYearMonth();
        this.scrollToPosition(position);
        // The listener runs only when the caller asks for it, and the second argument is always
        // false here.
        if (invokeListener && mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(currentCalendar, false);
        }
        refresh();
    }


    public void setCurrentItem(int currentItem) {
        this.mCurrentIndex = currentItem;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mMonthInfoTv;
        public TextView mYearInfoTv;
        public BaseMonthView view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mMonthInfoTv = (TextView) itemView.findViewById(R.id.tv_month);
            mYearInfoTv = (TextView) itemView.findViewById(R.id.tv_year);
            FrameLayout monthViewContainer = itemView.findViewById(R.id.monthview_container);
            try {
                // The month view class needs a public constructor that takes a Context. Any
                // reflection or cast failure falls back to DefaultMonthView, so every row gets a
                // view.
                Constructor constructor = mDelegate.getMonthViewClass().getConstructor(Context.class);
                view = (BaseMonthView) constructor.newInstance(getContext());
            } catch (Exception e) {
                e.printStackTrace();
                view = new DefaultMonthView(getContext());
            }
            view.setId(MONTH_VIEW_ID);
            monthViewContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    private class MonthViewPagerAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final String[] MONTH = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

        private MonthViewPagerAdapter() {
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_vertical_monthview_viewholder, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Counts months from January of minYear. Example: with minYearMonth 11 and position 3,
            // (11 + 3 - 1) = 13 gives year minYear + 1, and 13 % 12 + 1 = 2 gives February.
            final int year = (mDelegate.getMinYearMonth() + position - 1) / 12 + mDelegate.getMinYear();
            final int month = (mDelegate.getMinYearMonth() + position - 1) % 12 + 1;

            holder.view.mMonthViewPager = null;
            holder.view.setup(mDelegate);
            // The tag stores the adapter position, so the bound month view knows which row it sits
            // in.
            holder.view.setTag(position);
            holder.view.initMonthWithDate(year, month);
            holder.view.setSelectedCalendar(mDelegate.mSelectedCalendar);
            holder.mYearInfoTv.setVisibility(mDelegate.mYearInfoVisible ? VISIBLE : GONE);
            holder.mYearInfoTv.setText(String.format("%s年", year));
            // Months run from 1 to 12, so month - 1 picks the matching entry of MONTH.
            holder.mMonthInfoTv.setText(MONTH[month-1]);

        }

        @Override
        public int getItemCount() {
            return mMonthCount;
        }


    }

    /**
     * Rebinds every row. Before setup has installed an adapter, this does nothing.
     */
    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
