/*
 * An address row for special-line cargo that reuses the parent's layout and fields and overrides
 * only setData. It fills the date, icon and address just as the parent does. A place name ending
 * in 自提 or 自送 is drawn with that suffix under a RoundBackgroundColorSpan instead of as plain text.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargo.impl.ConvertUtil;

public class CargoSpecialLineInfoAddressWidget extends CargoInfoAddressWidget {
    public CargoSpecialLineInfoAddressWidget(Context context) {
        this(context, null);
    }

    public CargoSpecialLineInfoAddressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoSpecialLineInfoAddressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(CargoLoadInfoContainer.LoadData.AdInfo data) {
        if (data != null) {
            String text = data.getDateTime();
            String address = data.getAddress();
            String poiName = data.getPoiName() == null ? "" : data.getPoiName();
            int res = data.getRes();
            mIvLoadType.setImageResource(res);
            if (!TextUtils.isEmpty(text)) {
                mTvDate.setVisibility(View.VISIBLE);
                mTvDate.setText(text);
            } else {
                mTvDate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(address)) {
                mTvAddress.setText(address);
            }

            if (!TextUtils.isEmpty(poiName)) {
                mTvPoiName.setVisibility(View.VISIBLE);
                // For example, "仓库自提" becomes "仓库  " plus "自提", and the tag covers characters 4 to
                // 6. Only the trailing suffix becomes two spaces; earlier occurrences
                // stay as they are.
                if (poiName.endsWith("自送") || poiName.endsWith("自提")) {
                    // This flag alone decides which suffix is put back after the padding; a name
                    // cannot end in both.
                    boolean isDeliver = poiName.endsWith("自送");
                    // temp has the same length as poiName, so temp.length() is where the
                    // re-appended suffix starts in the final string.
                    String temp = poiName.substring(0, poiName.length() - 2) + "  ";
                    SpannableString spanString = new SpannableString(temp + (isDeliver ? "自送" : "自提"));
                    // The same fixed color is passed as both color arguments of the span.
                    int defaultColor = Color.parseColor("#ff8041");
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(defaultColor, defaultColor, 4, 2);
                    span.setTextSize(ConvertUtil.dp2px(10));
                    span.setxOffset(-ConvertUtil.dp2px(2));
                    span.setPadding(9);
                    // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the tag's start join the tag,
                    // while text added after its end stays outside it.
                    spanString.setSpan(span, temp.length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvPoiName.setText(spanString);
                }else {
                    mTvPoiName.setText(poiName);
                }
            } else {
                mTvPoiName.setVisibility(View.GONE);
            }
        }
    }
}
