package com.lorvonix.biz.order.impl.common.utils;

import android.text.TextUtils;
import android.view.View;

import com.lorvonix.lib.log.statistics.Ymmlog;

public class TradeImageUtil {
    private static final String TAG = TradeImageUtil.class.getSimpleName();

    public interface Callback {
        void action();
    }

    public static void setImage(View imageView, String url, Callback callback) {
        if (imageView == null || callback == null) {
            Ymmlog.i(TAG, "imageView == null, or callback == null.");
            return;
        }
        int resId = imageView.getId();
        if (resId == View.NO_ID) {
            Ymmlog.i(TAG, "The target imageview don't have resource id.");
            return;
        }
        // The url is stored as a tag keyed by the view's own id, so the callback runs only when
        // the url changes. An empty url always runs it and clears the tag.
        if (TextUtils.isEmpty(url)) {
            // 清除原有图标
            imageView.setTag(resId, null);
            callback.action();
        } else if (!url.equals(imageView.getTag(resId))) {
            // 情理原有设置过的图标
            // 重新设定tag
            imageView.setTag(resId, url);
            callback.action();
        }
    }
}
