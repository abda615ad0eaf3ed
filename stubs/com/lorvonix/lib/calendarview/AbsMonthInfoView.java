// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.AbsMonthInfoView: the
// caption of the month being looked at.
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AbsMonthInfoView extends TextView {

    public AbsMonthInfoView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setTextColor(0xFF333333);
    }

    public void setMonth(String month) {
        setText(month);
    }
}
