/*
 * Builds and shows a bottom-anchored time picker dialog with a fixed look, reporting the chosen
 * time or a cancel through one OnTimeSelectedListener. Both showTimePickerView overloads build a
 * new picker through initYmmTimePickerView on every call, which configures a TimePickerBuilder,
 * builds the view, then adjusts its dialog container and window. The overloads differ only in
 * whether show receives a parent view.
 */
package com.lorvonix.ymmpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.ymmpicker.TimePicker.pickerview.builder.TimePickerBuilder;
import com.lorvonix.ymmpicker.TimePicker.pickerview.listener.OnTimeSelectChangeListener;
import com.lorvonix.ymmpicker.TimePicker.pickerview.listener.OnTimeSelectListener;
import com.lorvonix.ymmpicker.TimePicker.pickerview.view.TimePickerView;

import java.util.Date;

public class YmmPickerManager {

    /**
     * Callback pair for one picker: the selected time arrives as the string the picker produced,
     * and cancel is reported when its cancel button is clicked.
     */
    public interface OnTimeSelectedListener {
        void onSelectedListener(String time);

        void onCancelListener();
    }

    /**
     * onTimeSelectedListener must be non-null, because both the select and the cancel callbacks
     * call it without a check.
     */
    private static TimePickerView initYmmTimePickerView(Context context, boolean isBig, String title,String lastNodeTime ,final OnTimeSelectedListener onTimeSelectedListener) {
        AppMethodBeat.i(217186);
        // isBig only chooses between two background drawables; for example true gives
        // bg_shape_fa871e and false gives bg_shape_4fa0fb.
        int bgColor = isBig ? R.drawable.bg_shape_fa871e : R.drawable.bg_shape_4fa0fb;

        final TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, View v) {
                AppMethodBeat.i(217185);
                onTimeSelectedListener.onSelectedListener(date);
                AppMethodBeat.o(217185);
            }
        })
        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
        .setType(new boolean[]{false, true, true, true, true, false})
        .setLineSpacingMultiplier((float) 3)
        .isDialog(true)
        .setCancelColor(0xFF666666)
        .setSubmitColor(0xFFffffff)
        .setTextColorCenter(0xFF333333)
        .setTextColorOut(0xFF666666)
        .setTitleText(title)
                .setLastNodeTime(lastNodeTime)
        .setBackgroundRes(bgColor)
        .addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(217184);
                onTimeSelectedListener.onCancelListener();
                AppMethodBeat.o(217184);
            }
        })
        .build();
        Dialog mDialog = pvTime.getDialog();
        // Touching outside the dialog does not close it.
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog != null) {
            // The picker's container spans the full width, sizes its height to its content and
            // sits at the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Bottom gravity keeps the dialog window at the screen bottom to match its
                // container, and a dim amount of 0.5 darkens what lies behind it by half.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
        AppMethodBeat.o(217186);
        return pvTime;
    }

    /**
     * 显示时间选择弹窗
     */
    public static void showTimePickerView(Context context, boolean isBig, String title,String lastNodeTime ,View parentView, final OnTimeSelectedListener onTimeSelectedListener) {
        AppMethodBeat.i(217187);
        // A fresh picker is built on each call; nothing is kept between calls.
        TimePickerView pvTime = initYmmTimePickerView(context, isBig, title,lastNodeTime,onTimeSelectedListener);
        if (pvTime != null) {
            pvTime.show(parentView);
        }
        AppMethodBeat.o(217187);
    }
    public static void showTimePickerView(Context context, boolean isBig, String title,String lastNodeTime , final OnTimeSelectedListener onTimeSelectedListener) {
        AppMethodBeat.i(217188);
        TimePickerView pvTime = initYmmTimePickerView(context, isBig, title,lastNodeTime,onTimeSelectedListener);
        if (pvTime != null) {
            // This overload differs from the one above only in calling show with no anchor view.
            pvTime.show();
        }
        AppMethodBeat.o(217188);
    }

}
