/*
 * Reads page name, order id, grade and tag ids from a scheme URI and builds the intent for the
 * bottom comment dialog activity, with its component moved into the plugin package. The local
 * parse helpers turn absent or malformed numbers into 0, while the two strings pass through as
 * read.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentBottomDialogActivity;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class CommentBottomDialogParser implements SchemeParser {
    private static final String KEY_PAGE_NAME = "pagename";
    private static final String KEY_ORDER_ID = "orderid";
    private static final String KEY_GRADE = "grade";
    private static final String KEY_TAG_IDS = "tagids";
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CommentBottomDialogParser");
        String pageName = uri.getQueryParameter(KEY_PAGE_NAME);
        long orderId = parseLong(uri.getQueryParameter(KEY_ORDER_ID), 0);
        int grade = parseInt(uri.getQueryParameter(KEY_GRADE), 0);
        String tagIds = uri.getQueryParameter(KEY_TAG_IDS);
        // A null or empty tagids value is sent on as "", so the activity never gets null for it;
        // pageName is passed unchecked and may be null.
        return OrderIntentAdapter.replacePackage(CommentBottomDialogActivity.buildIntent(context, pageName, orderId, grade, TextUtils.isEmpty(tagIds) ? "" : tagIds));
    }

    private static long parseLong(String s, long def) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so "grade=five" and a missing
     * grade both yield def.
     */
    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
