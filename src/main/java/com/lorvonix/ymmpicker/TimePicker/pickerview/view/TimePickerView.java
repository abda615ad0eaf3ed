/*
 * Builds the whole picker once, in the constructor, from a TimePickerBuilder. It creates a
 * calendar set to the builder's node time or to now, a title bar and one WheelView for each shown
 * field, and wraps them in a dialog when isDialog is set. Each wheel writes its selection straight
 * into mTime, the one piece of state the wheels share. Confirm formats that calendar using only
 * the shown fields and passes the text to the listener. show and dismiss use either the dialog or
 * the activity root, depending on how the picker was built.
 */
package com.lorvonix.ymmpicker.TimePicker.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.ymmpicker.TimePicker.pickerview.builder.TimePickerBuilder;
import com.lorvonix.ymmpicker.TimePicker.wheelview.adapter.WheelAdapter;
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a time with one wheel per shown field, under a bar with cancel, title and confirm. As a
 * dialog it shows at the bottom of the screen; otherwise it is added over the activity's content.
 */
public class TimePickerView {
    /**
     * The same index refers to the same field here, in PATTERNS and in the builder's type array.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Each piece carries the separator that goes before it, and format() strips that separator
     * from the first piece it uses.
     */
    private static final String[] PATTERNS = {"yyyy", "-MM", "-dd", " HH", ":mm", ":ss"};
    private static final String NODE_PATTERN = "yyyy-MM-dd HH:mm";

    private final TimePickerBuilder mBuilder;
    /**
     * This one calendar is written by every wheel, formatted on confirm and passed to the change
     * listener.
     */
    private final Calendar mTime = Calendar.getInstance();
    private final LinearLayout mContainer;
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        if (!TextUtils.isEmpty(builder.lastNodeTime)) {
            try {
                // Parsing uses Locale.CHINA. A failed parse only prints the stack trace, so the
                // calendar keeps the current time.
                mTime.setTime(new SimpleDateFormat(NODE_PATTERN, Locale.CHINA).parse(builder.lastNodeTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mContainer = new LinearLayout(builder.context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        mContainer.addView(titleBar());
        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            // The type array may be shorter than FIELDS; any missing entry counts as hidden.
            if (i < builder.type.length && builder.type[i]) {
                // A width of 0 with weight 1 splits the row equally, so three shown fields each
                // get a third.
                wheels.addView(wheel(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        mContainer.addView(wheels);
        // Only the dialog form wraps the container. Otherwise the container has no parent until
        // show(View) adds it.
        if (builder.isDialog) {
            mDialog = new Dialog(builder.context);
            FrameLayout root = new FrameLayout(builder.context);
            root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mDialog.setContentView(root);
        }
    }

    private View titleBar() {
        LinearLayout bar = new LinearLayout(mBuilder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // A background of 0 means no resource, so the bar gets no background.
        if (mBuilder.backgroundRes != 0) {
            bar.setBackgroundResource(mBuilder.backgroundRes);
        }
        TextView cancel = button("取消", mBuilder.cancelColor);
        // The picker is dismissed before the optional cancel listener runs.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mBuilder.cancelListener != null) {
                mBuilder.cancelListener.onClick(v);
            }
        });
        TextView title = new TextView(mBuilder.context);
        title.setText(mBuilder.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = button("确定", mBuilder.submitColor);
        submit.setOnClickListener(v -> {
            // The picker is dismissed first, and then the text is built from mTime as the wheels
            // last left it.
            dismiss();
            mBuilder.timeSelectListener.onTimeSelect(format(), v);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mBuilder.context);
        button.setText(text);
        button.setTextColor(color);
        // 16 dp is converted to pixels with the screen density and the fraction is dropped, so
        // density 2.0 gives 32 px.
        int padding = (int) (16 * mBuilder.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private WheelView wheel(final int fieldIndex) {
        final int field = FIELDS[fieldIndex];
        // The year wheel starts at the calendar's current year, and the next line adds only the
        // year after it, so year Y offers Y and Y+1.
        final int min = field == Calendar.YEAR ? mTime.get(Calendar.YEAR) : mTime.getActualMinimum(field);
        // The day wheel always lists 31 entries, and the selection listener clamps the day to the
        // real month length. Other fields use the calendar's real maximum, for example 23 for the
        // hour and 11 for the month.
        final int max = field == Calendar.YEAR ? min + 1 : field == Calendar.DAY_OF_MONTH ? 31 : mTime.getActualMaximum(field);
        // Calendar months count from 0, so month labels are shifted by 1 and index 0 shows 01.
        final int shown = field == Calendar.MONTH ? 1 : 0;
        WheelView wheel = new WheelView(mBuilder.context);
        // Every wheel except the year wraps around from its last entry back to its first.
        wheel.setCyclic(field != Calendar.YEAR);
        wheel.setLineSpacingMultiplier(mBuilder.lineSpacingMultiplier);
        wheel.setTextColorCenter(mBuilder.textColorCenter);
        wheel.setTextColorOut(mBuilder.textColorOut);
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                // The count includes both ends, so the hour wheel has 23 - 0 + 1 = 24 items.
                return max - min + 1;
            }

            @Override
            public String getItem(int index) {
                // Labels are padded to two digits, so a value of 5 shows as 05.
                return String.format(Locale.CHINA, "%02d", min + index + shown);
            }

            @Override
            public int indexOf(String item) {
                // This is the inverse of getItem: the month text 03 gives 3 - 1 - 0, which is
                // index 2.
                return Integer.parseInt(item) - shown - min;
            }
        });
        // The wheel starts at the stored value minus min. Months need no extra shift because the
        // calendar and the index both count from 0.
        wheel.setCurrentItem(mTime.get(field) - min);
        wheel.setOnItemSelectedListener(index -> {
            // The day is saved and then set to 1 so that changing the month or year cannot roll
            // the date over. With the 31st of a month saved, choosing a 30-day month first lands
            // on the 1st.
            int day = mTime.get(Calendar.DAY_OF_MONTH);
            mTime.set(Calendar.DAY_OF_MONTH, 1);
            // For the day wheel, the value is capped at the real length of the current month, so
            // picking 31 in a 30-day month stores 30. Other fields are capped at the wheel's max.
            mTime.set(field, Math.min(min + index, field == Calendar.DAY_OF_MONTH ? mTime.getActualMaximum(field) : max));
            // This is skipped for the day wheel, whose value was just set. For other wheels, the
            // saved day is restored, but no later than the last day of the new month.
            if (field != Calendar.DAY_OF_MONTH) {
                mTime.set(Calendar.DAY_OF_MONTH, Math.min(day, mTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            // The listener is called after every settle with the full calendar time, hidden fields
            // included.
            if (mBuilder.timeSelectChangeListener != null) {
                mBuilder.timeSelectChangeListener.onTimeSelectChanged(mTime.getTime());
            }
        });
        return wheel;
    }

    private String format() {
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < PATTERNS.length; i++) {
            if (i < mBuilder.type.length && mBuilder.type[i]) {
                // The first shown piece loses its leading space and separator. For example, with
                // only hour and minute shown, " HH" becomes "HH" and ":mm" is appended, giving
                // HH:mm.
                pattern.append(pattern.length() == 0 ? PATTERNS[i].trim().replaceFirst("^[-:]", "") : PATTERNS[i]);
            }
        }
        // Hidden fields still hold values in mTime, but they are left out of the text.
        return new SimpleDateFormat(pattern.toString(), Locale.CHINA).format(mTime.getTime());
    }

    /**
     * This returns null unless the picker was built with isDialog.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The layout that holds the bar and the wheels.
     */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    /**
     * Without a dialog, this needs an Activity context; with any other context it does nothing.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mBuilder.context instanceof Activity) {
            // The content view is passed in, and show(View) then climbs to its root view.
            show(((Activity) mBuilder.context).findViewById(android.R.id.content));
        }
    }

    /**
     * As a dialog, shows it; otherwise adds the picker at the bottom of the view's root.
     */
    public void show(View view) {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        // The root is cast to ViewGroup, and the picker is laid out at its bottom with FrameLayout
        // params.
        ViewGroup root = (ViewGroup) view.getRootView();
        // A picker that is already added is not added again, so repeated show calls have no
        // further effect.
        if (mContainer.getParent() == null) {
            root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Removes the picker from whatever parent holds it at that moment, and does nothing when it is
     * not shown.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
    }
}
