/*
 * Builds a bottom-sheet picker with day, hour and minute wheels and turns the chosen wheel
 * positions back into epoch milliseconds. The setters fix the title, the day count, an optional
 * extra first day item and an initial time. init() then fills the day labels, an hour list per day
 * and a fixed minute list, and works out the starting positions from the initial time. show()
 * creates the dialog, whose center view comes from DatePickerViewManager, and setTimeViewManger
 * wires the wheels back to the selected-index fields so that moving the day wheel swaps the hour
 * list. Confirming passes getCurrSelectedTimeLong() to the TimePickListener.
 */
package com.lorvonix.biz.order.impl.common.widget.datepicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.view.CustomPickerView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SingleTimeStylePicker {

    /**
     * 86,400,000 ms. Day offsets are added to the current time as whole multiples of this, not by
     * calendar arithmetic.
     */
    private static final long DAY_IN_MILLS = 24 * 60 * 60 * 1000L;
    private Activity activity;

    /**
     * Labels for the day wheel. When an extra first item is set, each position is one higher than
     * its day offset from today.
     */
    private List<String> mDayList;
    /**
     * Hour labels keyed by day-wheel position and filled by initHourList. The extra first item
     * maps to an empty list.
     */
    private SparseArray<List<String>> mDayHourMap;
    private List<String> mCurrHourList;
    private List<String> mCurrMinList;

    /**
     * When non-empty, this is inserted as day position 0, and choosing it reports a time of 0.
     */
    private String mExtraFirst;

    private String mTitle;
    /**
     * Epoch ms used to preselect positions. A value of 0 or below means no preselection.
     */
    private long mInitTime;
    private int mDayCount;
    /**
     * These hold positions in the wheel lists, not hour or minute values.
     */
    private int mSelectedDayIndex;
    private int mSelectedHourIndex;
    private int mSelectedMinIndex;

    TimePickListener mListener;
    ItemSelectedChangedListener mSelectedListener;

    public SingleTimeStylePicker(Activity activity) {
        mDayCount = 7;
        mTitle = "";
        mDayList = new ArrayList<>();
        mDayHourMap = new SparseArray<>();
        this.activity = activity;
    }

    public SingleTimeStylePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SingleTimeStylePicker setDayCount(int count) {
        mDayCount = count;
        return this;
    }

    public SingleTimeStylePicker setExtraFirstItem(String item) {
        mExtraFirst = item;
        return this;
    }

    public SingleTimeStylePicker setInitTime(long time) {
        mInitTime = time;
        return this;
    }

    /**
     * initHourList reads mSelectedDayIndex, which initDayList sets, so this order is needed. Call
     * this before show(), because the wheels are fed from these lists and mCurrHourList stays null
     * until initHourList runs.
     */
    public SingleTimeStylePicker init() {
        initDayList();
        initHourList();
        initMinList();
        return this;
    }

    public List<String> getDayList() {
        return mDayList;
    }

    /**
     * Appends one label per day, starting from the time returned by AdjustTime.get(). The first
     * two labels are fixed words for today and tomorrow, and later days use month-day in the
     * default zone.
     */
    private void initDayList() {
        long currTime = AdjustTime.get();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Date date = new Date();
        long currZeroTime = getCurrZeroTimeMillis(mInitTime);
        boolean setIndex = false;
        for (int i = 0; i < mDayCount; i++) {
            long dayMills = currTime + i * DAY_IN_MILLS;
            date.setTime(dayMills);
            if (i == 0) {
                mDayList.add("今天");
            } else if (i == 1) {
                mDayList.add("明天");
            } else {
                mDayList.add(format.format(date));
            }
            // Selects the first day whose slot time is later than midnight of the initial date.
            // For example, with now at Tuesday 10:00 and an initial time of Thursday 09:00,
            // midnight is Thursday 00:00 and i=2 is the first slot past it. If no slot qualifies,
            // the index keeps its earlier value.
            if (mInitTime > 0 && !setIndex && !(currZeroTime >= dayMills)) {
                mSelectedDayIndex = i;
                setIndex = true;
            }
        }

        // The extra item goes in front, so a day index already found moves up by one.
        if (!TextUtils.isEmpty(mExtraFirst)) {
            mDayList.add(0, mExtraFirst);
            if (mInitTime > 0 && setIndex) {
                mSelectedDayIndex += 1;
            }
        }

    }

    /**
     * Truncates a time to midnight by formatting it as a date and parsing it back, both in the
     * default zone. Inputs of one day or less, and parse failures, give 0.
     */
    private long getCurrZeroTimeMillis(long mills) {
        long zeroMills = 0;
        if (mills > DAY_IN_MILLS) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                zeroMills = format.parse(format.format(mills)).getTime();
            } catch (Exception e) {
                return zeroMills;
            }
        }
        return zeroMills;
    }

    /**
     * Builds an hour list for every day position, including the extra item, and maps the initial
     * time's Shanghai hour to a position in the list of the preselected day.
     */
    private void initHourList() {
        long currTime = AdjustTime.get();

        int bjHour = -1;
        if (mInitTime > 0) {
            bjHour = getCurrentBJHour(mInitTime);
        }

        int count = mDayCount;
        if (!TextUtils.isEmpty(mExtraFirst)) {
            count += 1;
        }
        for (int i = 0; i < count; i++) {
            List<String> list = getHours(i);
            mDayHourMap.put(i, list);
            // Preselects only when the initial time is still ahead of the current time.
            if (mSelectedDayIndex == i && mInitTime > currTime) {
                if (list.size() == 24 && bjHour < 24) {
                    mSelectedHourIndex = bjHour;
                } else {
                    // A shortened list ends at 23, so the position is counted back from its end.
                    // For example, the list "15".."23" has size 9, and an hour of 18 gives diff 5
                    // and index 9-1-5=3, which is "18". When the hour falls before the list start,
                    // the index is left unchanged.
                    int diff = 23 - bjHour;
                    if (diff < list.size()) {
                        mSelectedHourIndex = list.size() - 1 - diff;
                    }
                }
            }
        }

        if (mSelectedHourIndex < 0) {
            mSelectedHourIndex = 0;
        }
        // The hour wheel starts with the list of the preselected day.
        mCurrHourList = mDayHourMap.get(mSelectedDayIndex);

    }

    /**
     * Minutes are "00" to "59", zero-padded. With no initial time, bjMin stays -1, nothing
     * matches, and the index keeps its value.
     */
    private void initMinList() {
        int bjMin = -1;
        if (mInitTime > 0) {
            bjMin = getCurrentBJMin(mInitTime);
        }
        mCurrMinList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mCurrMinList.add("0" + i);
            } else {
                mCurrMinList.add(String.valueOf(i));
            }
            if (i == bjMin) {
                mSelectedMinIndex = i;
            }
        }
    }

    /**
     * The extra item gets no hours. The first real day starts one hour after the current Shanghai
     * hour, so at 14 it runs "15".."23" and at 23 it is empty. Every other day gets "0".."23",
     * unpadded.
     */
    private List<String> getHours(int index) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mExtraFirst) && index == 0) {
            return list;
        }

        int start = 0;
        if (index == (TextUtils.isEmpty(mExtraFirst) ? 0 : 1)) {
            start = getCurrentBJHour(AdjustTime.get());
            start += 1;
        }
        for (int i = start; i < 24; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Hour of day, 0 to 23, in Asia/Shanghai whatever the device zone is.
     */
    private int getCurrentBJHour(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return Integer.parseInt(format.format(time));
    }

    private int getCurrentBJMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return Integer.parseInt(format.format(time));
    }

    /**
     * Called from the dialog's confirm button.
     */
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onSelected(getCurrSelectedTimeLong());
        }
    }

    /**
     * Rebuilds the moment from the day offset and the hour and minute labels, with seconds set to
     * zero, in Asia/Shanghai. The extra first item gives 0.
     */
    public long getCurrSelectedTimeLong() {
        if (!TextUtils.isEmpty(mExtraFirst) && mSelectedDayIndex == 0) {
            return 0;
        }

        long currTime = AdjustTime.get();

        // The extra item is removed from the offset. For example, with an extra item and position
        // 3, the offset is 2 days from now.
        int index = TextUtils.isEmpty(mExtraFirst) ? mSelectedDayIndex : mSelectedDayIndex - 1;

        long dayMills = currTime + index * DAY_IN_MILLS;
        Date date = new Date(dayMills);

        // applyPattern below reuses this formatter and its Shanghai zone to parse the joined date
        // and time string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String day = format.format(date);

        Date dateValue = null;
        try {
            format.applyPattern("yyyy-MM-dd HH:mm:ss");
            String hour = mCurrHourList.get(mSelectedHourIndex) + ":" + mCurrMinList.get(mSelectedMinIndex);
            dateValue = format.parse(day + " " + hour + ":00");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateValue != null ? dateValue.getTime() : 0;
    }

    /**
     * Returns the day label plus "hour:minute". The time part is left blank when the hour position
     * lies outside the current list, such as the empty list for today at 23:00.
     */
    public String getCurrSelectedTimeStr() {
        if (mSelectedDayIndex == 0 && !TextUtils.isEmpty(mExtraFirst)) {
            return mExtraFirst;
        }
        return mDayList.get(mSelectedDayIndex) + " "
                + (mSelectedHourIndex < mCurrHourList.size() ? (mCurrHourList.get(mSelectedHourIndex) + ":" + mCurrMinList.get(mSelectedMinIndex)) : "");
    }

    public void setTimePickerListener(TimePickListener listener) {
        mListener = listener;
    }

    public void setItemSelectChangedListener(ItemSelectedChangedListener l) {
        this.mSelectedListener = l;
    }

    /**
     * The positive button color depends on AppClientUtil.isYMMApp. The title area is restyled
     * after create(): its divider is hidden, and it gets a grey background and a height of 50dp.
     */
    public void show() {
        BottomDialog pickerDialog = ((BottomDialog.Builder) new BottomDialog.Builder(activity)
                .setNegativeButtonColor(Color.parseColor("#666666"))
                .setPositiveButtonColor(Color.parseColor(AppClientUtil.isYMMApp(activity) ? "#FF5E00" : "#4FA0FB"))
                .setNegativeButton("取消", (DialogInterface.OnClickListener) null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .setView(makeCenterView()))
                .setTitle(mTitle).create();

        View titleContainer = pickerDialog.findViewById(R.id.title_container);
        View title_div = pickerDialog.findViewById(R.id.title_divider);
        title_div.setVisibility(View.GONE);
        titleContainer.setBackground(new ColorDrawable(Color.parseColor("#f2f2f2")));
        titleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(activity, 50)));
        pickerDialog.show();
    }


    /**
     * Owns the three wheel views and forwards their selection events to listeners that can be set
     * from outside. makeCenterView must run before any set or update method, because those methods
     * use the views it creates.
     */
    public static class DatePickerViewManager {
        private Activity activity;

        private CustomPickerView dayView;
        private CustomPickerView hourView;
        private CustomPickerView minView;

        private WheelSelectedListener dayListener;
        private WheelSelectedListener hourListener;
        private WheelSelectedListener minListener;

        public DatePickerViewManager(Activity activity) {
            this.activity = activity;
        }

        public DatePickerViewManager setDayListener(WheelSelectedListener dayListener) {
            this.dayListener = dayListener;
            return this;
        }

        public DatePickerViewManager setHourListener(WheelSelectedListener hourListener) {
            this.hourListener = hourListener;
            return this;
        }

        public DatePickerViewManager setMinListener(WheelSelectedListener minListener) {
            this.minListener = minListener;
            return this;
        }

        /**
         * The hour wheel gets the list stored for dayIndex in hourMap.
         */
        public void updateData(List<String> dayList, SparseArray<List<String>> hourMap, int dayIndex, int hourIndex) {
            dayView.updateDatas(dayList, dayIndex);
            hourView.updateDatas(hourMap.get(dayIndex), hourIndex);
        }

        public void updateDayData(List<String> dayList, int dayIndex) {
            dayView.updateDatas(dayList, dayIndex);
        }

        public void updateHourData(List<String> hourList, int hourIndex) {
            hourView.updateDatas(hourList, hourIndex);
        }

        public void updateMinData(List<String> minList, int minIndex) {
            minView.updateDatas(minList, minIndex);
        }

        public void setDayData(List<String> dayList, int dayIndex) {
            dayView.setDatas(dayList, dayIndex);
        }

        public void setHourData(List<String> hourList, int hourIndex) {
            hourView.setDatas(hourList, hourIndex);
        }

        public void setMinData(List<String> minList, int minIndex) {
            minView.setDatas(minList, minIndex);
        }

        /**
         * Lays out the three wheels side by side with equal weight, so each takes a third of the
         * width inside 15dp of horizontal padding.
         */
        protected View makeCenterView() {
            LinearLayout.LayoutParams params;

            LinearLayout centerView = new LinearLayout(activity);
            centerView.setOrientation(LinearLayout.HORIZONTAL);
            centerView.setGravity(Gravity.CENTER);
            centerView.setPadding(DisplayUtils.dip2px(activity, 15), 0, DisplayUtils.dip2px(activity, 15), 0);

            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;

            dayView = buildView();
            hourView = buildView();
            minView = buildView();

            centerView.addView(dayView, params);
            centerView.addView(hourView, params);
            centerView.addView(minView, params);

            // Each callback reads its listener field when the event fires, so listeners can be set
            // after the view is built, as setTimeViewManger does.
            dayView.setItemSelectedListener(new CustomPickerView.ItemSelectedListener() {
                @Override
                public void onSelected(int index, String item) {
                    if (dayListener != null) {
                        dayListener.onSelect(index, item);
                    }
                }
            });
            hourView.setItemSelectedListener(new CustomPickerView.ItemSelectedListener() {
                @Override
                public void onSelected(int index, String item) {
                    if (hourListener != null) {
                        hourListener.onSelect(index, item);
                    }
                }
            });
            minView.setItemSelectedListener(new CustomPickerView.ItemSelectedListener() {
                @Override
                public void onSelected(int index, String item) {
                    if (minListener != null) {
                        minListener.onSelect(index, item);
                    }
                }
            });

            return centerView;
        }

        /**
         * Every wheel gets the same styling: three visible items, a center line, and 16-unit text
         * that is dark for the selected item and grey for the others.
         */
        private CustomPickerView buildView() {
            CustomPickerView view = new CustomPickerView(activity);
            view.setLineColor(Color.parseColor("#f2f2f2"));
            view.setShowItemCount(3);
            view.setOffset(1);
            view.setLineHeight(DisplayUtils.dip2px(activity, 1));
            view.setCenterLineShow(true);
            view.setTextSize(16, 16);
            view.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
            view.setPadding(DisplayUtils.dip2px(activity, 16));
            return view;
        }

        public interface WheelSelectedListener {
            void onSelect(int index, String item);
        }
    }

    /**
     * Connects the wheels to this picker's selection state and loads the initial lists and
     * positions. It needs the manager's views to exist already.
     */
    public void setTimeViewManger(DatePickerViewManager manager) {

        manager.setDayListener(new DatePickerViewManager.WheelSelectedListener() {
            @Override
            public void onSelect(int index, String item) {
                // Ignores positions beyond the day list, which has mDayCount entries plus one when
                // an extra item is set.
                if (index >= (TextUtils.isEmpty(mExtraFirst) ? mDayCount : mDayCount + 1)) {
                    return;
                }
                mSelectedDayIndex = index;

                mCurrHourList = mDayHourMap.get(mSelectedDayIndex);
                // The hour position is kept as a position, not as an hour value. For example,
                // position 5 is "5" on a full day but "20" on a today list starting at "15". If
                // the new list is too short, the position resets to 0.
                mSelectedHourIndex = mCurrHourList.size() < mSelectedHourIndex + 1 ? 0 : mSelectedHourIndex;
                manager.updateHourData(mCurrHourList, mSelectedHourIndex);

                // Selecting the extra item empties the minute wheel, and choosing a real day
                // restores the minute list.
                if (mSelectedDayIndex == 0 && !TextUtils.isEmpty(mExtraFirst)) {
                    manager.updateMinData(new ArrayList<>(), 0);
                } else {
                    manager.updateMinData(mCurrMinList, mSelectedMinIndex);
                }

                if (mSelectedListener != null) {
                    mSelectedListener.onChanged();
                }
            }
        }).setHourListener(new DatePickerViewManager.WheelSelectedListener() {
            @Override
            public void onSelect(int index, String item) {
                mSelectedHourIndex = index;
                if (mSelectedListener != null) {
                    mSelectedListener.onChanged();
                }
            }
        }).setMinListener(new DatePickerViewManager.WheelSelectedListener() {
            @Override
            public void onSelect(int index, String item) {
                mSelectedMinIndex = index;
                if (mSelectedListener != null) {
                    mSelectedListener.onChanged();
                }
            }
        });

        manager.setDayData(mDayList, mSelectedDayIndex);
        manager.setHourData(mCurrHourList, mSelectedHourIndex);

        manager.setMinData(mCurrMinList, mSelectedMinIndex);

        // This sets the minute wheel again and is the call that remains in effect: an empty list
        // when the extra first item is selected, otherwise the minutes.
        if (mSelectedDayIndex == 0 && !TextUtils.isEmpty(mExtraFirst)) {
            manager.setMinData(new ArrayList<>(), 0);
        } else {
            manager.setMinData(mCurrMinList, mSelectedMinIndex);
        }
    }


    /**
     * The manager builds its wheels first, so that setTimeViewManger can fill them.
     */
    protected View makeCenterView() {
        DatePickerViewManager manager = new DatePickerViewManager(activity);
        View view = manager.makeCenterView();
        setTimeViewManger(manager);
        return view;
    }

    /**
     * Receives epoch ms for the chosen time, or 0 when the extra first item or a failed parse
     * applies.
     */
    public interface TimePickListener {
        void onSelected(long time);
    }

    /**
     * Called after any wheel changes the selection, once the picker's index fields are updated.
     */
    public interface ItemSelectedChangedListener {
        void onChanged();
    }
}
