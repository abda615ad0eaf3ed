package com.lorvonix.biz.cargo.impl.consignor.cargo.price.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of exclusive choices for whether the deposit is returned. Each item's tag is its index;
 * the click listener is told of the tapped item, and setSelect marks one.
 */
public class ReturnDepositRadioGroup extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FA871E");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private OnClickListener mItemClickListener;

    public ReturnDepositRadioGroup(Context context) {
        this(context, null);
    }

    public ReturnDepositRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A choice: value is sent to the server, name is shown. */
    public static class DataBean {
        public String value;
        public String name;

        public DataBean(String value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    public void initData(List<DataBean> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(items.get(i).name);
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(COLOR_NORMAL);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                setSelect((Integer) v.getTag());
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setItemClickListener(OnClickListener listener) {
        mItemClickListener = listener;
    }

    /** Marks the item at position as chosen; -1 marks none. */
    public void setSelect(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }
}
