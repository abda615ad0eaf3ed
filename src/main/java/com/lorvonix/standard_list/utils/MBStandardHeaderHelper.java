package com.lorvonix.standard_list.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the block header views of a standard list page: the title in bold, or a thin divider for
 * an empty title.
 */
public class MBStandardHeaderHelper {
    private static final int PADDING_DP = 12;

    /**
     * Every page's headers look the same.
     */
    public MBStandardHeaderHelper(String pageName) {
    }

    public View getCustomView(String title, Context context) {
        if (TextUtils.isEmpty(title)) {
            View divider = new View(context);
            divider.setBackgroundColor(0xFFEEEEEE);
            return divider;
        }
        int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
        TextView header = new TextView(context);
        header.setText(title);
        header.setTextColor(Color.BLACK);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setPadding(padding, padding, padding, padding / 2);
        return header;
    }
}
