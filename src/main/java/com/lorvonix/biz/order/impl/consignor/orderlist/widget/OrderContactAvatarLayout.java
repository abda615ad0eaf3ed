/*
 * Adds a CircleImageView beneath the badge built by OrderImBadgeLayout and loads an avatar into it
 * from a url.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvonix.biz.order.impl.common.comment.ui.view.CircleImageView;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * The round avatar of the other party of an order, with the badge of unread chat messages.
 */
public class OrderContactAvatarLayout extends OrderImBadgeLayout {

    private final ImageView mAvatar;

    public OrderContactAvatarLayout(Context context) {
        this(context, null);
    }

    public OrderContactAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAvatar = new CircleImageView(context);
        mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserted at index 0 so it is drawn below the badge the superclass constructor already
        // added, and it fills the whole layout.
        addView(mAvatar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty url clears any image loaded earlier instead of leaving it shown.
            mAvatar.setImageDrawable(null);
        } else {
            // The raw url is passed through ConfigUtil.getFileServerUrl before loading.
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(url)).into(mAvatar);
        }
    }
}
