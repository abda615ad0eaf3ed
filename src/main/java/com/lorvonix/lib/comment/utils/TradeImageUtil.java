package com.lorvonix.lib.comment.utils;

import android.text.TextUtils;
import android.view.View;

import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * Description: 设置图片Util.
 */

public class TradeImageUtil {

    private static final String TAG = TradeImageUtil.class.getSimpleName();

    public interface Callback {
        void action();
    }

    /**
     * Description 设置图片.
     *
     * @param imageView 图片View.
     * @param url       图片地址.
     * @param callback  回调
     */
    public static void setImage(View imageView, String url, Callback callback) {
        if (imageView == null || callback == null) {
            Ymmlog.i(TAG, "imageView == null, or callback == null.");
            return;
        }

        // The view id is the tag key, so a view without an id is skipped.
        int id = imageView.getId();
        if (id == View.NO_ID) {
            Ymmlog.i(TAG, "The target imageview don't have resource id.");
            return;
        }

        // An empty url always runs the callback and clears the stored tag.
        if (TextUtils.isEmpty(url)) {
            imageView.setTag(id, null);
            callback.action();

        } else {
            // view.getTag()的方式，是对性能的一种优化.
            // ImageView只有当url发生改变的时候，才回调callback的方法.
            Object targetUrl = imageView.getTag(id);
            // The callback runs only when the url differs from the one stored by the previous
            // call.
            if (!url.equals(targetUrl)) {
                imageView.setTag(id, url);
                callback.action();
            }
        }
    }
}
