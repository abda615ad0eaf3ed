/*
 * Builds the comment-share activity intent from the scene and comment-id query values and moves
 * its component into the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.comment.share.CommentShareServiceActivity;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class CommentShareParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CommentShareParser");
        // A missing or non-numeric scene becomes 0; comment-id is passed as read and is null when
        // absent.
        int scene = parseInt(uri.getQueryParameter("scene"), 0);
        String commentId = uri.getQueryParameter("comment-id");
        return OrderIntentAdapter.replacePackage(CommentShareServiceActivity.buildIntent(context, scene, commentId));
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
