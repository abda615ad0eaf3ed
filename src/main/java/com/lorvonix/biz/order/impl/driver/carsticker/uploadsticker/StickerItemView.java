package com.lorvonix.biz.order.impl.driver.carsticker.uploadsticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.ScaleImageActivity;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * One car sticker picture: the image, an optional tag label over its corner, and a placeholder
 * text shown until a picture is set. With preview on, a tap opens the picture full screen.
 */
public class StickerItemView extends FrameLayout {

    public enum ItemType {
        EXAMPLE,
        UPLOAD
    }

    private final ImageView mImage;
    private final TextView mTag;
    private final TextView mErrorPlaceHolder;
    private ItemType mType = ItemType.UPLOAD;
    private boolean mPreviewEnable;
    private String mUrl;

    public StickerItemView(Context context) {
        this(context, null);
    }

    public StickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorPlaceHolder = new TextView(context);
        mErrorPlaceHolder.setText("暂无图片");
        mErrorPlaceHolder.setTextColor(Color.parseColor("#999999"));
        addView(mErrorPlaceHolder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTag = new TextView(context);
        mTag.setTextColor(Color.WHITE);
        mTag.setBackgroundColor(Color.parseColor("#99000000"));
        mTag.setVisibility(GONE);
        addView(mTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnClickListener(v -> {
            if (mPreviewEnable && !TextUtils.isEmpty(mUrl) && getContext() instanceof Activity) {
                ScaleImageActivity.lunch((Activity) getContext(), mUrl);
            }
        });
    }

    public StickerItemView setType(ItemType type) {
        mType = type;
        return this;
    }

    public ItemType getType() {
        return mType;
    }

    /** Whether the tag label shows at all. */
    public StickerItemView setTag(boolean show) {
        mTag.setVisibility(show && !TextUtils.isEmpty(mTag.getText()) ? VISIBLE : GONE);
        return this;
    }

    public StickerItemView setTagContent(String content) {
        mTag.setText(content);
        mTag.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        return this;
    }

    public StickerItemView setPreviewEnable(boolean enable) {
        mPreviewEnable = enable;
        return this;
    }

    /** Shows a stored picture: preview on, nothing to edit. */
    public StickerItemView setDisplayMode() {
        mPreviewEnable = true;
        return this;
    }

    public StickerItemView removeErrorPlaceHolder() {
        mErrorPlaceHolder.setVisibility(GONE);
        return this;
    }

    /**
     * Loads the picture. A path of the file server is completed to a full address when
     * fromServer is true; otherwise the url is used as it is.
     */
    public StickerItemView setSticker(String url, boolean fromServer) {
        mUrl = fromServer ? ConfigUtil.getFileServerUrl(url) : url;
        if (TextUtils.isEmpty(mUrl)) {
            mImage.setImageDrawable(null);
            mErrorPlaceHolder.setVisibility(VISIBLE);
        } else {
            mErrorPlaceHolder.setVisibility(GONE);
            ImageLoader.with(getContext()).load(mUrl).into(mImage);
        }
        return this;
    }
}
