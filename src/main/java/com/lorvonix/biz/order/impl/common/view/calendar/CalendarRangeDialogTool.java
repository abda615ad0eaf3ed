/*
 * Builds a bottom-sheet dialog holding a vertical calendar for picking a date range, and hands the
 * chosen start and end to a registered listener on confirm. getRangeDialog inflates the layout and
 * finds the views. It registers this object for clicks, range selection, month changes and
 * intercepts, then builds the dialog and scrolls the calendar to today once laid out. Dates after
 * the current moment are blocked with a toast, and the month label follows the scrolled month.
 * Reset and confirm taps are logged under the page name passed to the constructor.
 */
package com.lorvonix.biz.order.impl.common.view.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.calendarview.AbsMonthInfoView;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.calendarview.CalendarView;
import com.lorvonix.lib.calendarview.CalendarViewVertical;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.lang.ref.WeakReference;
import java.util.List;

public class CalendarRangeDialogTool implements
        View.OnClickListener, IGsonBean,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener {

    /**
     * Indexed by month − 1, so month 1 maps to 一月 and month 12 to 十二月.
     */
    private static final String[] MONTH = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    private CalendarViewVertical mCalendarView;
    private CalendarListener mCalendarListener;
    private TextView mClearTv;
    private TextView mConfirmTv;

    private XWBaseDialog mDialog;
    private WeakReference<Context> mContext;
    private String mPageName = ".";

    public CalendarRangeDialogTool(String pageName) {
        mPageName = pageName;
    }

    /**
     * Must run before any click or calendar callback, since it assigns the views and the dialog
     * those handlers use. Views are found first, then listeners are attached, then the month label
     * is filled.
     */
    public XWBaseDialog getRangeDialog(Context context) {
        mContext = new WeakReference<>(context);
        View content = LayoutInflater.from(context).inflate(R.layout.activity_range, null);
        initView(content);
        initListener();
        initData();
        // Height is 68% of the screen height: a 2000-pixel screen gives 1360 pixels. The sheet
        // sits at the bottom with the slide-up style.
        mDialog = ((XWAlertDialog.Builder) ((XWAlertDialog.Builder) ((XWAlertDialog.Builder) ((XWAlertDialog.Builder) ((XWAlertDialog.Builder) new XWAlertDialog.Builder(context)
                .setView(content))
                .setViewMargin(0))
                .setDialogHeight((int) (ScreenUtils.heightPixels(ContextUtil.get()) * 0.68)))
                .setGravity(Gravity.BOTTOM))
                .setAnimationResId(R.style.BottomUpDialog))
                .create();
        // Zeroes the main layout's margins so the content fills the sheet to its edges.
        View mainLayout = mDialog.getContentView().findViewById(R.id.layout_main);
        ((RelativeLayout.LayoutParams) mainLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        // The window can be null, so the animation is set only when it exists.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.BottomUpDialog);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.BottomUpDialog;
        }
        // Posting defers the scroll until the calendar has been laid out.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                mCalendarView.scrollToCurrent();
            }
        });
        return mDialog;
    }

    private void initView(View view) {
        mCalendarView = view.findViewById(R.id.calendarView);
        mClearTv = view.findViewById(R.id.tv_clear);
        mConfirmTv = view.findViewById(R.id.tv_confirm);
        StyleUtil.setTextColor(view.getContext(), mConfirmTv, R.color.theme_color_new_design_ymm, R.color.theme_color_new_design_hcb);
    }

    private void initListener() {
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mClearTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
    }

    private void initData() {
        setMonth(mCalendarView.getCurMonth());
    }

    /**
     * Month must be 1 to 12, or the array index is out of range. onMonthChange filters this, while
     * initData relies on the calendar's current month.
     */
    private void setMonth(int month) {
        AbsMonthInfoView monthInfoView = mCalendarView.getAbsMonthInfoView();
        if (monthInfoView != null) {
            monthInfoView.setMonth(MONTH[month - 1]);
        }
    }

    @Override
    public void onClick(View v) {
        // Reset clears the range but leaves the dialog open.
        if (v == mClearTv) { // 重置
            mCalendarView.clearSelectRange();
            YmmLogger.commonLog().page(mPageName)
                    .elementId("calendar_reset").tap().enqueue();
        } else if (v == mConfirmTv) { // 确认
            // The dialog is dismissed before reading the selection. The calendar view still holds
            // the chosen days.
            mDialog.dismiss();
            YmmLogger.commonLog().page(mPageName)
                    .elementId("calendar_submit").tap().enqueue();
            Calendar startCalendar = null, endCalendar = null;
            List<Calendar> calendarList = mCalendarView.getSelectCalendarRange();
            // A range of at least two days yields its first and last entries. Choosing the 3rd to
            // the 5th gives three entries: start is the 3rd, end is the 5th.
            if (calendarList != null && calendarList.size() > 1) {
                startCalendar = calendarList.get(0);
                endCalendar = calendarList.get(calendarList.size() - 1);
            }
            // With no range, a single selected day becomes both start and end. With nothing
            // selected, the listener receives two nulls.
            if (startCalendar == null && endCalendar == null  && mCalendarView.getSelectedCalendar() != null) {
                startCalendar = mCalendarView.getSelectedCalendar();
                endCalendar = startCalendar;
            }
            // Without a registered listener the result is dropped.
            if (mCalendarListener != null) {
                mCalendarListener.onRangeSelect(startCalendar, endCalendar);
            }
        }
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning true blocks a date. Blocked dates are those whose millisecond time lies after
        // the current moment.
        return calendar.getTimeInMillis() > java.util.Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        java.util.Calendar calendarInstance = java.util.Calendar.getInstance();
        // Repeats the blocking test. The toast names today's day of the month, so on the 15th it
        // asks for a date before the 15th.
        if (calendar.getTimeInMillis() > calendarInstance.getTimeInMillis()) {
            ToastUtil.showToast(ContextUtil.get(), "请选择" + calendarInstance.get(java.util.Calendar.DAY_OF_MONTH) + "号之前的日期");
        }
    }

    /**
     * No-op, because the range is read only when confirm is pressed.
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Guards the month-name lookup against values outside 1 to 12.
        if (month < 1 || month > 12) {
            return;
        }
        setMonth(month);
    }

    public void setListener(CalendarListener listener) {
        mCalendarListener = listener;
    }

    /**
     * Receives the confirmed range. Start and end are equal for a single day, and both are null
     * when nothing was chosen.
     */
    public interface CalendarListener {
        void onRangeSelect(Calendar start, Calendar end);
    }
}
