/*
 * Returns an intent only when the complaint URI's about value is "trade", and gets that intent
 * from the order intent builder; every other case returns null.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class ComplainParser implements SchemeParser {

    private static final String KEY_ABOUT = "about";
    private static final String ABOUT_TRADE = "trade";
    private static final String ABOUT_USER = "user";

    @Override
    public Intent parse(Context context, Uri uri) {
        String about = uri.getQueryParameter(KEY_ABOUT);
        TrackMonitorUtil.monitorBusiness("ComplainParser");
        // Switching on a null String throws NullPointerException, so an absent about value must
        // return before the switch.
        if (about == null) {
            return null;
        }
        switch (about) {
            case ABOUT_TRADE:
                return OrderIntentAdapter.get().complainAboutTrade(context);
            // "user" shares the default branch and so also yields null.
            case ABOUT_USER:
            default:
                return null;
        }
    }
}
