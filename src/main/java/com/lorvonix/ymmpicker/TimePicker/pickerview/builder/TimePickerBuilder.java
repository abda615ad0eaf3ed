/*
 * Gathers picker settings in public fields and hands itself to TimePickerView, which reads those
 * fields directly. The context and the confirm listener are fixed by the constructor. Every
 * configuring method returns the builder so calls can be chained. The built view keeps a reference
 * to this builder: colours, texts and lastNodeTime are read once when it is built, but the
 * listeners and the type array are read again at click or selection time, so later changes to them
 * affect a view that is already built.
 */
package com.lorvonix.ymmpicker.TimePicker.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.lorvonix.ymmpicker.TimePicker.pickerview.listener.OnTimeSelectChangeListener;
import com.lorvonix.ymmpicker.TimePicker.pickerview.listener.OnTimeSelectListener;
import com.lorvonix.ymmpicker.TimePicker.pickerview.view.TimePickerView;

/**
 * Collects a TimePickerView: which fields it shows (year, month, day, hour, minute, second), its
 * colours and texts, the time it starts from and its listeners.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /**
     * Six flags in FIELDS order, from year to second; by default year, month and day are shown. A
     * shorter array hides the fields it leaves out, and extra entries are ignored.
     */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * This value is passed unchanged to every wheel.
     */
    public float lineSpacingMultiplier = 2f;
    public boolean isDialog;
    /**
     * These are ARGB colours and every default is an opaque grey.
     */
    public int cancelColor = 0xFF666666;
    public int submitColor = 0xFF333333;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    /**
     * Null leaves the title text empty.
     */
    public String titleText;
    /**
     * The text is parsed with the pattern yyyy-MM-dd HH:mm. If parsing fails, the picker starts at
     * the current time.
     */
    public String lastNodeTime;
    /**
     * 0 means no resource, and the bar is left without a background.
     */
    public int backgroundRes;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        timeSelectChangeListener = listener;
        return this;
    }

    /**
     * Whether year, month, day, hour, minute and second are shown.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored as given and not copied, so changing it afterwards changes which
        // fields format() writes on confirm.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        titleText = title;
        return this;
    }

    /**
     * The time the wheels start from ("yyyy-MM-dd HH:mm"); now when empty.
     */
    public TimePickerBuilder setLastNodeTime(String lastNodeTime) {
        this.lastNodeTime = lastNodeTime;
        return this;
    }

    /**
     * The background of the buttons' bar.
     */
    public TimePickerBuilder setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public TimePickerView build() {
        // Each call builds a new view with its own calendar and its own views.
        return new TimePickerView(this);
    }
}
