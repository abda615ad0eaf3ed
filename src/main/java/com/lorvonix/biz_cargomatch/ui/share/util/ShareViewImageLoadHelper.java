/*
 * Loads a batch of image URLs into their ImageViews through Glide and fires one completion
 * callback once every request has ended, whether it succeeded or failed. loadImage sets a counter
 * to the list size; each result handler decrements it and calls onfinish when it reaches zero.
 * Entries typed as avatar are fetched as bitmaps and shown as circles. A result that arrives while
 * the context is inactive is not applied to its view and does not fire the callback.
 */
package com.lorvonix.biz_cargomatch.ui.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.util.List;

/**
 * 由于可能存在多张图片一起加载，所以用回调的方式处理完成时间
 */
public class ShareViewImageLoadHelper {

    /**
     * Compared using equals against each entry's type, so a null type takes the plain drawable
     * path.
     */
    public static String TYPE_IMG_AVATER = "avatar";

    /**
     * Contract for a view that supplies its image list and accepts a QR bitmap; loadImage takes
     * the list directly rather than this interface.
     */
    public interface ImageLoadView {
        List<ShareViewImageLoadHelper.ImageUrlBean> getImageUrlList();

        void setQRImage(Bitmap bit);
    }

    public interface LoadImageCallBack {
        void onfinish();
    }

    public static class ImageUrlBean {
        public ImageView view;
        public String url;
        public String type;

        /**
         * This constructor leaves type null, so the image loads through the plain drawable branch,
         * not as a circular avatar.
         */
        public ImageUrlBean(ImageView imageView, String ImageUrl) {
            this.view = imageView;
            url = ImageUrl;
        }

        public ImageUrlBean(ImageView imageView, String ImageUrl, String type) {
            this.view = imageView;
            url = ImageUrl;
            this.type = type;
        }
    }

    /**
     * Count of requests still pending for the current batch. Each result handler below decrements
     * it exactly once.
     */
    private int imgSize = 0;

    public void loadImage(Context context, List<ShareViewImageLoadHelper.ImageUrlBean> list, final LoadImageCallBack
            loadImageCallBack) {
        // A null or empty list fires the callback at once, synchronously, before any Glide work
        // starts.
        if (list != null && list.size() != 0) {
            imgSize = list.size();
        } else {
            loadImageCallBack.onfinish();
            return;
        }

        for (final ShareViewImageLoadHelper.ImageUrlBean imageUrlBean : list) {
            final RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(
                    ConfigUtil.getFileServerUrl(imageUrlBean.url));
            if (TYPE_IMG_AVATER.equals(imageUrlBean.type)) {
                Glide.with(context)
                        .asBitmap()
                        .load(ConfigUtil.getFileServerUrl(imageUrlBean.url))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap>
                                    transition) {
                                // The avatar bitmap is wrapped in a circular drawable, so it goes
                                // through the Drawable overload of fetchImageSuccess, not the
                                // Bitmap one.
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(
                                        context.getResources(), resource);
                                drawable.setCircular(true);
                                fetchImageSuccess(drawable, context, imageUrlBean, loadImageCallBack);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failure still counts as a finished request, so one broken URL
                                // does not stop the batch from completing.
                                fetchImageFailed(context, loadImageCallBack);
                            }
                        });
            } else {
                requestBuilder.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                            transition) {
                        fetchImageSuccess(resource, context, imageUrlBean, loadImageCallBack);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        fetchImageFailed(context, loadImageCallBack);
                    }
                });
            }
        }
    }


    private void fetchImageSuccess(Drawable drawable, Context context,
                                   ShareViewImageLoadHelper.ImageUrlBean imageUrlBean, ShareViewImageLoadHelper.LoadImageCallBack
                                           loadImageCallBack) {
        // Decrementing before the lifecycle check keeps the count correct even when the view is
        // left untouched.
        imgSize--;
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        imageUrlBean.view.setImageDrawable(drawable);
        // Only the last result to arrive sees zero, so onfinish fires at most once per batch.
        if (imgSize == 0) {
            loadImageCallBack.onfinish();
        }
    }

    private void fetchImageSuccess(Bitmap bitmap, Context context,
                                   ShareViewImageLoadHelper.ImageUrlBean imageUrlBean, ShareViewImageLoadHelper.LoadImageCallBack
                                           loadImageCallBack) {
        imgSize--;
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        imageUrlBean.view.setImageBitmap(bitmap);
        if (imgSize == 0) {
            loadImageCallBack.onfinish();
        }
    }

    /**
     * Leaves the view's current image unchanged and only advances the count. For three URLs where
     * one fails, the count goes 3, 2, 1, 0, and onfinish fires on whichever result arrives last.
     */
    private void fetchImageFailed(Context context, LoadImageCallBack loadImageCallBack) {
        imgSize--;
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        if (imgSize == 0) {
            loadImageCallBack.onfinish();
        }
    }
}
