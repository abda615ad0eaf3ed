// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.CalendarLayout: the
// folding frame of the horizontal calendar, which the vertical calendar here does not use.
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        super(context);
    }
}
