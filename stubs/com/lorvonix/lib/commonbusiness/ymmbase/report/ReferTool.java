// Stand-in for the maker's tracking library class com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool:
// writes and reads the referring page, tab and floor of a screen in its intent's extras.
package com.lorvonix.lib.commonbusiness.ymmbase.report;

import android.content.Intent;

public final class ReferTool {
    public static final String KEY_PAGE = "refer_page";
    public static final String KEY_TAB = "refer_tab";
    public static final String KEY_FLOOR = "refer_floor";
    public static final String KEY_PREC = "refer_prec";

    private ReferTool() {
    }

    public static Intent referPage(Intent intent, String page) {
        return intent.putExtra(KEY_PAGE, page);
    }

    public static Intent referTab(Intent intent, String tab) {
        return intent.putExtra(KEY_TAB, tab);
    }

    public static Intent referFloor(Intent intent, String floor) {
        return intent.putExtra(KEY_FLOOR, floor);
    }

    public static String getPage(Intent intent) {
        return intent == null ? null : intent.getStringExtra(KEY_PAGE);
    }

    public static String getTab(Intent intent) {
        return intent == null ? null : intent.getStringExtra(KEY_TAB);
    }

    public static String getFloor(Intent intent) {
        return intent == null ? null : intent.getStringExtra(KEY_FLOOR);
    }

    /** The recommendation record that the referring page passed on. */
    public static String getPRec(Intent intent) {
        return intent == null ? null : intent.getStringExtra(KEY_PREC);
    }

    /** Passes the referring page, tab, floor and record of one intent on to another. */
    public static void copyExtras(Intent from, Intent to) {
        if (from == null || to == null) {
            return;
        }
        for (String key : new String[]{KEY_PAGE, KEY_TAB, KEY_FLOOR, KEY_PREC}) {
            if (from.hasExtra(key)) {
                to.putExtra(key, from.getStringExtra(key));
            }
        }
    }
}
