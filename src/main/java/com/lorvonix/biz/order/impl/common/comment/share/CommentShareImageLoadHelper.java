/*
 * Loads every image URL listed by an ImageLoadView into the ImageView paired with it, then reports
 * through LoadImageCallBack once all loads have ended. loadImage starts one Glide request per
 * ImageUrlBean. Each request's target sends success to fetchImageSuccess and failure to
 * fetchImageFailed. Both methods decrement the shared imgSize counter, so the callback fires when
 * the counter reaches zero, whether the images loaded or not. Drawables are applied only while the
 * context is still active.
 */
package com.lorvonix.biz.order.impl.common.comment.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class CommentShareImageLoadHelper {
    private static final String TAG = CommentShareImageLoadHelper.class.getSimpleName();
    /**
     * Value of ImageUrlBean.type that gives a request the default avatar drawable as both its
     * placeholder and its error image.
     */
    public static String TYPE_IMG_AVATER = "avatar";
    /**
     * Count of requests from the latest loadImage call that have not yet succeeded or failed; it
     * is set to the list size before any request starts.
     */
    private int imgSize = 0;

    public void loadImage(final Context context, final ImageLoadView imageLoadView, final LoadImageCallBack callBack) {
        // A null view or an empty list finishes at once, so callBack must be non-null even when
        // there is nothing to load; onFinish then receives the same, possibly null, view.
        if (imageLoadView == null || CollectionUtil.isEmpty(imageLoadView.getImageUrlList())) {
            Ymmlog.i(TAG, "original data is null.");
            callBack.onFinish(imageLoadView);
            return;
        }

        List<ImageUrlBean> imageUrlList = imageLoadView.getImageUrlList();
        // The counter is set before the loop so a request that completes during into() cannot
        // bring it to zero while later requests are still being started.
        imgSize = imageUrlList.size();
        for (final ImageUrlBean imageUrlBean : imageUrlList) {
            // The stored path is turned into a full address by ConfigUtil.getFileServerUrl before
            // it is loaded.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(ConfigUtil.getFileServerUrl(imageUrlBean.url));
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            if (TYPE_IMG_AVATER.equals(imageUrlBean.type)) {
                requestOptions.placeholder(ContextCompat.getDrawable(context, R.drawable.icon_avatar_default));
                requestOptions.error(ContextCompat.getDrawable(context, R.drawable.icon_avatar_default));
            }
            requestBuilder.apply(requestOptions);
            // A SimpleTarget receives the result instead of the ImageView itself, so the drawable
            // is set by hand and each completion can be counted.
            requestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    fetchImageSuccess(resource, context, imageUrlBean, callBack, imageLoadView);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // Only a non-null placeholder is shown, and here only avatar requests set one.
                    if (placeholder != null && LifecycleUtils.isActive(context)) {
                        imageUrlBean.view.setImageDrawable(placeholder);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Ymmlog.i(TAG, "onLoadFailed()");
                    if (errorDrawable != null && LifecycleUtils.isActive(context)) {
                        imageUrlBean.view.setImageDrawable(errorDrawable);
                    }
                    // A failure still counts toward completion, so one broken URL cannot hold back
                    // onFinish.
                    fetchImageFailed(context, callBack, imageLoadView);
                }
            });
        }
    }

    private void fetchImageSuccess(Drawable drawable, Context context, ImageUrlBean imageUrlBean, LoadImageCallBack callBack, ImageLoadView imageLoadView) {
        // With three images, the counter goes 3, 2, 1, 0, and only the third result of either kind
        // calls onFinish.
        imgSize--;
        if (LifecycleUtils.isActive(context)) {
            imageUrlBean.view.setImageDrawable(drawable);
        }
        if (imgSize == 0) {
            callBack.onFinish(imageLoadView);
        }
    }

    private void fetchImageFailed(Context context, LoadImageCallBack callBack, ImageLoadView imageLoadView) {
        imgSize--;
        if (imgSize == 0) {
            callBack.onFinish(imageLoadView);
        }
    }

    /**
     * Pairs a target ImageView with the URL to load into it; the two-argument constructor leaves
     * type null, which means no placeholder is used.
     */
    public static class ImageUrlBean {
        public ImageUrlBean(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        public ImageUrlBean(ImageView view, String url, String type) {
            this.view = view;
            this.url = url;
            this.type = type;
        }

        public ImageView view;
        public String type;
        public String url;
    }

    public interface LoadImageCallBack {
        void onFinish(ImageLoadView originalData);
    }

    /**
     * Supplies the image targets for loadImage; the share views bound in
     * CommentShareServiceActivity are passed in as this type.
     */
    public interface ImageLoadView {
        List<ImageUrlBean> getImageUrlList();
    }
}
