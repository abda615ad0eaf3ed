/*
 * Loads each queued ImageUrlBean of an ImageLoadView with Glide and calls
 * LoadImageCallBack.onfinish after every request has finished, by counting imgSize down on each
 * success or failure. Avatar-typed entries load as bitmaps wrapped in a circular
 * RoundedBitmapDrawable; others load as plain drawables. The count is instance state, so a second
 * loadImage on the same helper resets it while earlier requests may still be pending.
 */
package com.lorvonix.biz.cargo.impl.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.util.List;

public class ShareViewImageLoadHelper {
    /**
     * Number of requests still outstanding for the current loadImage call.
     */
    private int imgSize = 0;
    public static String TYPE_IMG_AVATER = "avatar";

    public void loadImage(Context context, ImageLoadView imageLoadView, LoadImageCallBack loadImageCallBack) {
        // A null view or an empty queue finishes immediately, possibly passing a null view to
        // onfinish; loadImageCallBack itself must not be null.
        if (imageLoadView == null || imageLoadView.getImageUrlList() == null || imageLoadView.getImageUrlList().size() == 0) {
            loadImageCallBack.onfinish(imageLoadView);
            return;
        }
        // The count is set before any request starts, so each completion decrements from the full
        // total.
        imgSize = imageLoadView.getImageUrlList().size();
        for (final ImageUrlBean urlBean : imageLoadView.getImageUrlList()) {
            RequestBuilder<Drawable> builder = Glide.with(context).load(ConfigUtil.getFileServerUrl(urlBean.url));
            if (TYPE_IMG_AVATER.equals(urlBean.type)) {
                Glide.with(context).asBitmap().load(ConfigUtil.getFileServerUrl(urlBean.url)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Makes the drawable render as a circle clipped from the bitmap.
                        circularBitmapDrawable.setCircular(true);
                        // RoundedBitmapDrawable is a Drawable, so the Drawable overload below
                        // handles it.
                        fetchImageSuccess(circularBitmapDrawable, context, urlBean, loadImageCallBack, imageLoadView);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        fetchImageFailed(context, loadImageCallBack, imageLoadView);
                    }
                });

            } else {
                builder.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        fetchImageSuccess(resource, context, urlBean, loadImageCallBack, imageLoadView);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        fetchImageFailed(context, loadImageCallBack, imageLoadView);
                    }
                });
            }
        }
    }


    /**
     * Always decrements, but sets the image and fires onfinish only while the context is active.
     * With two entries, the first success leaves 1 and the second completion reaches 0 and calls
     * onfinish. If the context is inactive at the last completion, onfinish never fires.
     */
    private void fetchImageSuccess(Drawable bitmap, Context context, ImageUrlBean urlBean, LoadImageCallBack loadImageCallBack, ImageLoadView imageLoadView) {
        imgSize--;
        if (LifecycleUtils.isActive(context)) {
            urlBean.view.setImageDrawable(bitmap);
            if (imgSize == 0) {
                loadImageCallBack.onfinish(imageLoadView);
            }
        }
    }

    private void fetchImageSuccess(Bitmap bitmap, Context context, ImageUrlBean urlBean, LoadImageCallBack loadImageCallBack, ImageLoadView imageLoadView) {
        imgSize--;
        if (LifecycleUtils.isActive(context)) {
            urlBean.view.setImageBitmap(bitmap);
            if (imgSize == 0) {
                loadImageCallBack.onfinish(imageLoadView);
            }
        }
    }


    /**
     * A failed image leaves its view unchanged but still counts down, so onfinish fires even when
     * some images fail.
     */
    private void fetchImageFailed(Context context, LoadImageCallBack loadImageCallBack, ImageLoadView imageLoadView) {
        imgSize--;
        if (LifecycleUtils.isActive(context) && imgSize == 0) {
            loadImageCallBack.onfinish(imageLoadView);
        }
    }

    /**
     * Implemented by share views that expose their pending image requests to this helper.
     */
    public interface ImageLoadView {
        void setQRImage(String bitmapUrl);

        List<ImageUrlBean> getImageUrlList();
    }

    /**
     * One pending image request: a relative URL resolved through ConfigUtil, its target view, and
     * a type that is null for plain images or TYPE_IMG_AVATER for circular ones.
     */
    public static class ImageUrlBean {
        public String url;
        public ImageView view;
        public String type;

        public ImageUrlBean(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        public ImageUrlBean(ImageView view, String url, String type) {
            this.view = view;
            this.url = url;
            this.type = type;
        }
    }

    /**
     * Receives the same ImageLoadView passed to loadImage once all its images have completed.
     */
    public interface LoadImageCallBack {
        void onfinish(ImageLoadView imageLoadView);
    }
}
