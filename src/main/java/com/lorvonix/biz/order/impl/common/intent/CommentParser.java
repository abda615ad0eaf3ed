/*
 * Maps a comment scheme URI to an intent through the builder that OrderIntentAdapter.get() picks
 * for the current app user type, so the driver or consignor builder decides the target. Order id,
 * scene type and page jump flag default to 0, comment source defaults to 1, and the refer SPM
 * string is forwarded raw and may be null.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class CommentParser implements SchemeParser {
    private static final String KEY_CMT_PAGE_TYPE = "scene_type";

    private static final String KEY_ORDER_ID = "order_id";

    private static final String REFER_SPM = "amh-refer-spm";
    private static final String KEY_COMMENT_SOURCE = "commentSource";
    private static final String KEY_PAGE_JUMP_CONTROL_FLAG = "pageJumpControlFlag";

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CommentParser");
        long orderId = parseLong(uri.getQueryParameter(KEY_ORDER_ID), 0);
        int cmtPageType = parseInt(uri.getQueryParameter(KEY_CMT_PAGE_TYPE), 0);
        // Unlike the other numbers, a missing or malformed commentSource yields 1, not 0.
        int commentSource = parseInt(uri.getQueryParameter(KEY_COMMENT_SOURCE), 1);
        String srcSpm = uri.getQueryParameter(REFER_SPM);
        int pageJumpControlFlag = parseInt(uri.getQueryParameter(KEY_PAGE_JUMP_CONTROL_FLAG), 0);
        // This method does not pass the returned intent through replacePackage; the builder's
        // comment method alone produces it.
        return OrderIntentAdapter.get().comment(context, orderId, cmtPageType, commentSource, srcSpm,pageJumpControlFlag);
    }

    private static long parseLong(String s, long def) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
