/*
 * A card that shows one sticker for review: a StickerItemHeaderView with the sticker's description
 * and tip, plus a StickerItemView set up as an example with preview enabled. setSticker copies the
 * wrapper's text and image URL into those two children.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.uploadsticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarSticker;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarStickerWrapper;

public class TradeStickerItemReview extends RelativeLayout {
    private StickerItemHeaderView mHeader;
    private StickerItemView mExample;

    public TradeStickerItemReview(Context context) {
        this(context, null);
    }

    public TradeStickerItemReview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so inflation and setup run exactly once
     * whichever constructor is used.
     */
    public TradeStickerItemReview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.trade_sticker_item_review, this);
        mHeader = findViewById(R.id.header);
        mExample = findViewById(R.id.sticker_item);
        // The item is set up once at creation: example type, tag off, preview on and error
        // placeholder removed. setSticker does not change these settings later.
        mExample.setType(StickerItemView.ItemType.EXAMPLE);
        mExample.setTag(false)
                .setPreviewEnable(true)
                .removeErrorPlaceHolder();
    }

    public void setSticker(CarStickerWrapper stickerWrapper) {
        // With a null wrapper or a null sticker nothing is changed, and the card keeps showing its
        // previous content.
        if (stickerWrapper == null || stickerWrapper.sticker == null) return;
        CarSticker sticker = stickerWrapper.sticker;
        mHeader.setLeftTitle(stickerWrapper.stickerDesc);
        // A null or empty tip hides the subtitle through StickerItemHeaderView.setSubTitle.
        mHeader.setSubTitle(stickerWrapper.stickerTip);
        mExample.setSticker(sticker.imageUrl, false);
    }
}
