/*
 * An image view whose size, margins and corner rounding come from a DynamicWidget. The constructor
 * turns the widget's dp sizes into LinearLayout parameters. loadUrl hides the view for an empty
 * URL; otherwise it loads the image through ImageLoader, using either a per-corner CornerTransform
 * or a uniform round radius. Head images with no caller placeholder fall back to a lazily cached
 * default avatar drawable. refreshLeftMargin later rewrites the margins on the same parameters.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.CornerTransform;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;

public class DynamicImage extends AppCompatImageView implements IDynamicView {

    /**
     * The context passed in at construction; it is used only to build the CornerTransform.
     */
    private final Context mContext;
    /**
     * The layout and corner values read by every method; loadUrl also writes its radius field, so
     * that change is seen by anyone else holding this widget.
     */
    private DynamicWidget mDynamicWidget;
    /**
     * Cached on first use so that repeated loads in this view reuse one drawable.
     */
    private Drawable mAvatarPlaceholder;

    public DynamicImage(Context context, DynamicWidget dynamicWidget) {
        super(context);
        mContext = context;
        mDynamicWidget = dynamicWidget;

        int widthDp;
        // Any size above 999 dp means fill the parent, 1 to 999 is converted to px, and 0 or less
        // means wrap content; for example, width 1000 gives MATCH_PARENT and width 40 gives
        // dip2px(40).
        if (dynamicWidget.width > 0) {
            if (dynamicWidget.width > 999) {
                widthDp = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                widthDp = DensityUtil.dip2px(context, dynamicWidget.width);
            }
        } else {
            widthDp = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        int heightDp;
        if (dynamicWidget.height > 0) {
            if (dynamicWidget.height > 999) {
                heightDp = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                heightDp = DensityUtil.dip2px(context, dynamicWidget.height);
            }
        } else {
            heightDp = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                widthDp,
                heightDp
        );
        if (dynamicWidget.parentIsHorizontalRow()) {
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        // The bottom margin is always 0 here; only left, top and right come from the widget.
        layoutParams.setMargins(DensityUtil.dip2px(context, dynamicWidget.marginLeft),
                DensityUtil.dip2px(context, dynamicWidget.marginTop),
                DensityUtil.dip2px(context, dynamicWidget.marginRight),
                0
        );
        setLayoutParams(layoutParams);
    }


    public DynamicWidget getDynamicWidget() {
        return mDynamicWidget;
    }

    /**
     * A null or empty URL hides the view and loads nothing, so the row collapses around it.
     */
    public void loadUrl(String imgUrl, Drawable placeholder) {
        if (StringUtil.isEmpty(imgUrl)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // When any single corner radius is set, only those corners are rounded, and they all share
        // one radius.
        if (mDynamicWidget.topLeftRadius > 0 || mDynamicWidget.topRightRadius > 0 || mDynamicWidget.bottomLeftRadius > 0 || mDynamicWidget.bottomRightRadius > 0) {
            //部分圆角
            if (mDynamicWidget.topLeftRadius > 0) {
                // The checks run in order, so the last positive corner wins: topLeft 4 with
                // bottomRight 8 leaves radius 8, and both of those corners are drawn with 8.
                mDynamicWidget.radius = mDynamicWidget.topLeftRadius;
            }
            if (mDynamicWidget.topRightRadius > 0) {
                mDynamicWidget.radius = mDynamicWidget.topRightRadius;
            }
            if (mDynamicWidget.bottomLeftRadius > 0) {
                mDynamicWidget.radius = mDynamicWidget.bottomLeftRadius;
            }
            if (mDynamicWidget.bottomRightRadius > 0) {
                mDynamicWidget.radius = mDynamicWidget.bottomRightRadius;
            }
            CornerTransform cornerTransform = new CornerTransform(mContext,
                    DensityUtil.dip2px(PluginCargoContextUtil.get(), mDynamicWidget.radius));
            // Corners whose radius is 0 or less are excluded, so they stay square.
            cornerTransform.setExceptCorner(
                    mDynamicWidget.topLeftRadius <= 0,
                    mDynamicWidget.topRightRadius <= 0,
                    mDynamicWidget.bottomLeftRadius <= 0,
                    mDynamicWidget.bottomRightRadius <= 0
            );
            // The URL is stored as a view tag and compared here, so a reused view that already
            // shows this URL is not loaded again; only this branch uses the tag check.
            if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals(this.getTag(R.id.dl_image_id))) {
                try {
                    //通过setTag解决复用问题
                    this.setTag(R.id.dl_image_id, imgUrl);
                    ImageLoader.with(getContext())
                            .load(imgUrl)
                            .transform(cornerTransform)
                            .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(getContext(), mDynamicWidget.width),
                                    DensityUtil.dip2px(getContext(), mDynamicWidget.height)))
                            .placeHolder(placeholder == null ? getImagePlaceHolder() : placeholder)
                            .into(this);
                } catch (Exception e) {
                    // A failed load request is only logged, and the view keeps whatever it showed
                    // before.
                    Ymmlog.i("DynamicImage-setTag", e.getMessage());
                }
            }
        } else {
            // With no per-corner radius, every load applies centerCrop and the widget's uniform
            // radius, without the tag check.
            ImageLoader.with(getContext())
                    .load(imgUrl)
                    .centerCrop()
                    .round(mDynamicWidget.radius)
                    .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(getContext(), mDynamicWidget.width),
                            DensityUtil.dip2px(getContext(), mDynamicWidget.height)))
                    .placeHolder(placeholder == null ? getImagePlaceHolder() : placeholder)
                    .into(this);
        }
    }

    protected Drawable getCompanyLogoPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = getContext().getResources().getDrawable(R.drawable.default_avatar_placeholder);
        }

        return mAvatarPlaceholder;
    }

    protected Drawable getImagePlaceHolder() {
        // Non-head images get a null placeholder, so the loader receives no fallback drawable for
        // them.
        return mDynamicWidget.isHeadImage() ? getCompanyLogoPlaceholder() : null;
    }

    @Override
    public void refreshLeftMargin(boolean show) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(show ? 0 : DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft), DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);
            setLayoutParams(layoutParams);
        }
    }

}
