// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.WeekViewPager: the
// week-by-week pager of the horizontal calendar, which the vertical calendar here does not show.
package com.lorvonix.lib.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class WeekViewPager extends ViewPager {
    public WeekViewPager(Context context) {
        super(context);
    }
}
