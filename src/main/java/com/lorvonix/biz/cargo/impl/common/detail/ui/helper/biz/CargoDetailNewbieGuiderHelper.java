package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.BottomInteractionView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Guide for new drivers: the contact tip of the call button is shown over the bottom bar, at most
 * once a day; the date of the last showing is kept.
 */
public class CargoDetailNewbieGuiderHelper extends CargoDetailBaseHelper {
    private static final String PREF_NAME = "cargo_detail_newbie_guide";
    private static final String KEY_DATE = "new_driver_guide_date";

    private WeakReference<BottomInteractionView> mBottomView;
    private PopupWindow mPopupWindow;

    public void bindBottomView(BottomInteractionView bottomView) {
        mBottomView = new WeakReference<>(bottomView);
    }

    public void setNewDriverGuideDate(final String tip) {
        final Context context = getContext();
        final View anchor = mBottomView == null ? null : mBottomView.get();
        if (TextUtils.isEmpty(tip) || anchor == null || !LifecycleUtils.isActive(context)) {
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (today.equals(prefs.getString(KEY_DATE, ""))) {
            return;
        }
        prefs.edit().putString(KEY_DATE, today).apply();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (!LifecycleUtils.isActive(context)) {
                    return;
                }
                TextView textView = new TextView(context);
                textView.setText(tip);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(0xCC000000);
                int padding = ConvertUtil.dp2px(8);
                textView.setPadding(padding, padding, padding, padding);
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                mPopupWindow = new PopupWindow(textView, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                mPopupWindow.setOutsideTouchable(true);
                int[] position = new int[2];
                anchor.getLocationOnScreen(position);
                mPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, padding,
                        position[1] - textView.getMeasuredHeight() - padding);
            }
        });
    }

    @Override
    public void onDestory() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestory();
    }
}
