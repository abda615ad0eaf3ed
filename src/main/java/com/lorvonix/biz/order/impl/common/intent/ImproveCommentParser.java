/*
 * Returns the comment improve activity intent, moved into the plugin package, without reading the
 * URI or recording a tracking event.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.comment.improve.CommentImproveActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class ImproveCommentParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        return OrderIntentAdapter.replacePackage(CommentImproveActivity.buildIntent(context));
    }
}
