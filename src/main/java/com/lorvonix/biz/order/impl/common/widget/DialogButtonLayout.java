/*
 * Builds a row of equal-width text buttons from a list of DialogButton entries, with a one-pixel
 * divider between each pair. Each entry gives the HTML text, the size in sp, the color, the height
 * in dp and a listener. The entry is also stored as the view's tag, so a listener can read url or
 * obj from the clicked view.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;

import java.util.List;

public class DialogButtonLayout extends LinearLayout {

    private static final int DIVIDER_COLOR = Color.parseColor("#e8e8e8");

    public static class DialogButton {
        private static final int TEXT_COLOR = Color.parseColor("#333333");

        public String desc;
        public String url;
        /**
         * setTextSize reads this as sp, and height is converted from dp by ScreenUtils.dp2px.
         */
        public float textSize = 18;
        public int textColor = TEXT_COLOR;
        public OnClickListener listener;
        public Object obj;
        public float height = 50;
    }

    public DialogButtonLayout(Context context) {
        this(context, null, 0);
    }

    public DialogButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonList(List<DialogButton> buttonList) {
        // A null or empty list returns early and leaves the buttons already shown in place.
        if (buttonList == null || buttonList.isEmpty()) {
            return;
        }

        // Clearing first lets a repeated call replace the old buttons instead of adding to them.
        removeAllViews();

        int size = buttonList.size();
        for (int i=0; i<size; i++) {
            final DialogButton data = buttonList.get(i);
            boolean isLast = (i == size - 1);

            TextView textView = new TextView(getContext());
            // desc is parsed as HTML, so inline markup styles the label.
            textView.setText(Html.fromHtml(data.desc));
            textView.setTextSize(data.textSize);
            textView.setTextColor(data.textColor);
            textView.setGravity(Gravity.CENTER);

            // A width of 0 with weight 1 splits the free space evenly; for example, three buttons
            // in 902 px with two 1 px dividers get 300 px each.
            LayoutParams layoutParams = new LayoutParams(0, ScreenUtils.dp2px(getContext(), data.height), 1);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so entries with no listener render but
                    // do nothing when tapped.
                    if (data.listener != null) {
                        data.listener.onClick(view);
                    }
                }
            });
            textView.setTag(data);

            addView(textView);

            // n buttons get n - 1 dividers, with none after the last.
            if (!isLast) {
                View divider = createDivider();
                addView(divider);
            }
        }
    }

    private View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(DIVIDER_COLOR);
        // The width is one raw pixel, not dp, so the line stays hairline at every density.
        LayoutParams layoutParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(layoutParams);
        return divider;
    }
}
