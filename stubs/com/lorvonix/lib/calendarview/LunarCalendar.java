// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.LunarCalendar: the lunar
// date of a day. This calendar shows no lunar dates, so a day needs nothing set up.
package com.lorvonix.lib.calendarview;

final class LunarCalendar {
    private LunarCalendar() {
    }

    static void setupLunarCalendar(Calendar calendar) {
    }
}
