/*
 * Opens the user comments list activity for the user_id query value, which is passed unchanged and
 * is null when absent, and moves the intent's component into the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.comment.ui.activity.UserCommentsListActivity;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class CommentsParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CommentsParser");
        return OrderIntentAdapter.replacePackage(UserCommentsListActivity.buildIntent(context,
                uri.getQueryParameter(("user_id"))));
    }
}
