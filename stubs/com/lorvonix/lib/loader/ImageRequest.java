// Stand-in for the maker's image library class com.lorvonix.lib.loader.ImageRequest: gathers the
// options of one image load and hands the load to Glide (served).
package com.lorvonix.lib.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ImageRequest {

    public enum DiskCacheStrategy {
        ALL(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL),
        SOURCE(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA),
        RESULT(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE),
        NONE(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

        final com.bumptech.glide.load.engine.DiskCacheStrategy glide;

        DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy glide) {
            this.glide = glide;
        }
    }

    private final Context mContext;
    private Object mModel;
    private RequestOptions mOptions = new RequestOptions();
    private final List<com.bumptech.glide.load.Transformation<Bitmap>> mTransforms = new ArrayList<>();
    private ImageLoadListener mListener;

    ImageRequest(Context context) {
        mContext = context;
    }

    public ImageRequest load(String url) {
        mModel = url;
        return this;
    }

    public ImageRequest load(Uri uri) {
        mModel = uri;
        return this;
    }

    public ImageRequest load(File file) {
        mModel = file;
        return this;
    }

    public ImageRequest load(int resId) {
        mModel = resId;
        return this;
    }

    public ImageRequest load(Drawable drawable) {
        mModel = drawable;
        return this;
    }

    public ImageRequest centerCrop() {
        mTransforms.add(new CenterCrop());
        return this;
    }

    public ImageRequest circle() {
        mTransforms.add(new CircleCrop());
        return this;
    }

    /** Rounds the corners by the given radius in dp. */
    public ImageRequest round(float radiusDp) {
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                mContext.getResources().getDisplayMetrics()));
        if (px > 0) {
            mTransforms.add(new RoundedCorners(px));
        }
        return this;
    }

    public ImageRequest transform(Transformation... transformations) {
        for (Transformation transformation : transformations) {
            mTransforms.add(new LoaderTransformation(transformation));
        }
        return this;
    }

    public ImageRequest placeHolder(int resId) {
        mOptions = mOptions.placeholder(resId);
        return this;
    }

    public ImageRequest placeHolder(Drawable drawable) {
        mOptions = mOptions.placeholder(drawable);
        return this;
    }

    public ImageRequest errorPlaceHolder(int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    public ImageRequest errorPlaceHolder(Drawable drawable) {
        mOptions = mOptions.error(drawable);
        return this;
    }

    public ImageRequest ossOptions(OssOptions ossOptions) {
        if (ossOptions != null && ossOptions.width > 0 && ossOptions.height > 0) {
            mOptions = mOptions.override(ossOptions.width, ossOptions.height);
        }
        return this;
    }

    public ImageRequest size(int width, int height) {
        mOptions = mOptions.override(width, height);
        return this;
    }

    public ImageRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        mOptions = mOptions.diskCacheStrategy(strategy.glide);
        return this;
    }

    public ImageRequest skipCache() {
        mOptions = mOptions.skipMemoryCache(true);
        return this;
    }

    public ImageRequest dontAnimate() {
        mOptions = mOptions.dontAnimate();
        return this;
    }

    public ImageRequest loadListener(ImageLoadListener listener) {
        mListener = listener;
        return this;
    }

    private RequestOptions options() {
        if (mTransforms.isEmpty()) {
            return mOptions;
        }
        @SuppressWarnings("unchecked")
        com.bumptech.glide.load.Transformation<Bitmap>[] transforms = mTransforms.toArray(new com.bumptech.glide.load.Transformation[0]);
        return mOptions.transform(transforms);
    }

    private <T> RequestBuilder<T> build(RequestBuilder<T> builder) {
        RequestBuilder<T> request = builder.load(mModel).apply(options());
        if (mListener == null) {
            return request;
        }
        return request.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        @NonNull com.bumptech.glide.request.target.Target<T> target, boolean isFirstResource) {
                mListener.onError();
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull T resource, @NonNull Object model,
                                           com.bumptech.glide.request.target.Target<T> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                mListener.onCompleted();
                return false;
            }
        });
    }

    public void into(ImageView imageView) {
        if (imageView != null) {
            build(Glide.with(mContext).asDrawable()).into(imageView);
        }
    }

    public void into(final Target<Drawable> target) {
        build(Glide.with(mContext).asDrawable()).into(new CustomViewTarget<android.view.View, Drawable>(target.getView()) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                target.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable, null);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Loads the image into the caches without showing it. */
    public void preload() {
        build(Glide.with(mContext).asDrawable()).preload();
    }

    /** Loads the image on the calling (background) thread; null when it can't be had. */
    public Bitmap loadBitmapSync() {
        try {
            return build(Glide.with(mContext).asBitmap()).submit().get();
        } catch (ExecutionException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Runs a loader Transformation inside Glide. */
    private static final class LoaderTransformation extends BitmapTransformation {
        private final Transformation mTransformation;

        LoaderTransformation(Transformation transformation) {
            mTransformation = transformation;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return mTransformation.transform(toTransform, outWidth, outHeight);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(mTransformation.getId().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LoaderTransformation && ((LoaderTransformation) o).mTransformation.equals(mTransformation);
        }

        @Override
        public int hashCode() {
            return mTransformation.hashCode();
        }
    }
}
