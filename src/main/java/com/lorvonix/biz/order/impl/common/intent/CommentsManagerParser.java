/*
 * Routes a comments-manager URI to one of two activities by its type value, and retargets either
 * intent to the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.PerformParamsTool;
import com.lorvonix.biz.order.impl.common.PerformanceManager;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.MyCommentManagerActivity;
import com.lorvonix.biz.order.impl.driver.orderlist.PendingCmtListActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class CommentsManagerParser implements SchemeParser {
    private static final String KEY_TYPE = "type";

    @Override
    public Intent parse(Context context, Uri uri) {
        // Only type=1 selects the pending-comment list. A missing or malformed type parses to -1
        // and, like any other number, opens the comment manager instead.
        if (parseInt(uri.getQueryParameter(KEY_TYPE), -1) == 1) {
            // The current process memory is stored as a start value before the list opens, and
            // only on this branch.
            PerformanceManager.getInstance().setStartMemory(PerformParamsTool.getProcessMemory(context));
            return OrderIntentAdapter.replacePackage(PendingCmtListActivity.buildIntent(context));
        } else {
            return OrderIntentAdapter.replacePackage(MyCommentManagerActivity.buildIntent(context));
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
