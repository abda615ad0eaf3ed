/*
 * Shows a horizontal row of remote images, all scaled to one height, reusing its child ImageViews
 * between calls. setData trims the list to non-empty URLs up to maxImageSize, compares the result
 * with the last list through a joined-string cache, and rebuilds only when it differs. Rebuilding
 * binds the n-th URL to the n-th child, loads each bitmap through Glide, rescales it to the
 * configured height, sizes the child to match, and then drops surplus children. setHeight,
 * setLeftMargin and setMaxImageSize affect only children created and bitmaps loaded after they are
 * called.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class ListImageViews extends LinearLayout {

    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int leftMargin;
    /**
     * All shown URLs joined end to end; an empty value means nothing is cached, so the next list
     * always counts as changed.
     */
    private String urlStringCache;
    /**
     * Zero or less turns off both the limit and the empty-URL filtering in setData.
     */
    private int maxImageSize = -1;

    public ListImageViews(Context context) {
        super(context);
        init();
    }

    public ListImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListImageViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(List<String> urlStrings) {
        if (urlStrings != null && !urlStrings.isEmpty()) {
            // 过滤空地址，并限制最多显示的图片数量
            if (maxImageSize > 0) {
                // Example with maxImageSize 3 and ["a", "", "b", "c", "d"]: the empty entry is
                // skipped and the loop stops after adding "c", giving ["a", "b", "c"].
                List<String> newUrls = new ArrayList<>();
                for (String urlString : urlStrings) {
                    if (TextUtils.isEmpty(urlString)) {
                        continue;
                    }
                    newUrls.add(urlString);
                    if (maxImageSize <= newUrls.size()) {
                        break;
                    }
                }
                urlStrings = newUrls;
            }
            setVisibility(View.VISIBLE);
            // An identical list keeps the current children and their loaded bitmaps without new
            // requests.
            if (!isDataChange(urlStrings)) {
                return;
            }
            dynamicAddOrRemoveImage(urlStrings);
        } else {
            setVisibility(GONE);
            // Clearing the cache makes the next non-empty list rebuild even if it repeats an
            // earlier one.
            urlStringCache = "";
            removeAllViews();
        }

    }

    /**
     * Stores the joined string and returns true when the cache is empty or differs. Example: with
     * cache "xy", the list ["x", "z"] joins to "xz", so the cache becomes "xz" and true is
     * returned.
     */
    private boolean isDataChange(List<String> urlStrings) {
        String urlString = "";
        for (String string : urlStrings) {
            urlString += string;
        }
        if (TextUtils.isEmpty(urlStringCache)) {
            urlStringCache = urlString;
            return true;
        }
        if (urlStringCache.equals(urlString)) {
            return false;
        }
        urlStringCache = urlString;
        return true;
    }

    /**
     * The n-th non-empty URL reuses child n, and a view is created only when no child exists at that
     * index. Children from index urlSize onwards are removed afterwards.
     */
    private void dynamicAddOrRemoveImage(List<String> urlStrings) {
        int urlSize = 0;
        for (int i = 0; i < urlStrings.size(); i++) {
            String url = urlStrings.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            urlSize++;
            View view = getChildAt(urlSize - 1);
            if (view == null) {
                view = createImageView();
                addView(view);
            }
            ImageView imageView = (ImageView) view;
            // The tag records which URL this child should show now, so a load that finishes after
            // the child was reused for another URL is discarded in the callback.
            imageView.setTag(url);
            Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (!url.equals(imageView.getTag())) {
                        return;
                    }
                    // Both axes are scaled by the target height over the bitmap height. With
                    // height 30 and an 80x60 bitmap, a ratio of 0.5 gives a 40x30 bitmap and a
                    // 40x30 child.
                    float ratio = ListImageViews.this.height * 1.0f / resource.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(ratio, ratio);
                    resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                    // The child's params are resized to the scaled bitmap, replacing the
                    // WRAP_CONTENT width and the height set at creation.
                    LayoutParams params = (LayoutParams) imageView.getLayoutParams();
                    params.width = resource.getWidth();
                    params.height = resource.getHeight();
                    imageView.setImageBitmap(resource);
                }
            });
        }
        // Example: with 5 children and 3 URLs, indexes 4 and then 3 are removed.
        int viewCount = getChildCount();
        if (urlSize < viewCount) {
            // 从后往前删除多余的子View，避免下标错位
            for (int i = viewCount - 1; i >= urlSize; i--) {
                removeViewAt(i);
            }
        }

    }

    /**
     * New children get WRAP_CONTENT width, the current height and left margin, and FIT_XY, so the
     * drawable fills whatever size the load callback assigns.
     */
    private ImageView createImageView() {
        ImageView view = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.leftMargin = leftMargin;
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }
}
