/*
 * Combines an image with a NumberBadger count badge in an inflated layout and sets both up from
 * XML attributes. The constructor first sets a default image through StyleUtil, then applies the
 * attribute image, badge number, colours and visibility; the public setters change them later.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;

public class ImageWithNumberBadgerView extends RelativeLayout {

    /**
     * Values of the numberBadgerVisibility attribute, which the constructor maps to View.GONE,
     * VISIBLE and INVISIBLE; any other value leaves the badge's visibility as inflated.
     */
    private static final int BADGER_GONE = 0;
    private static final int BADGER_VISIBLE = 1;
    private static final int BADGER_INVISIBLE = 2;

    private NumberBadger badger;
    private ImageView ivPic;

    public ImageWithNumberBadgerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attach set to true, so the layout's views become children of this
        // RelativeLayout and findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_with_number_badger, this, true);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        StyleUtil.setImageSrc(ivPic, R.drawable.order_icon_talk_s_ymm, R.drawable.order_icon_talk_s_hcb);
        badger = (NumberBadger) findViewById(R.id.num_badge);

        TypedArray typedArray = context.getResources().obtainAttributes(attrs, R.styleable.ImageWithNumberBadgerView);
        // -1 marks a missing imageResource attribute, in which case the StyleUtil default image
        // stays.
        int srcId = typedArray.getResourceId(R.styleable.ImageWithNumberBadgerView_imageResource, -1);
        // Defaults when attributes are absent: a visible badge, number 0 and white text.
        int badgerVisibility = typedArray.getInt(R.styleable.ImageWithNumberBadgerView_numberBadgerVisibility, BADGER_VISIBLE);
        int badgeNumber = typedArray.getInt(R.styleable.ImageWithNumberBadgerView_numberBadgerNumber, 0);
        int textColor = typedArray.getColor(R.styleable.ImageWithNumberBadgerView_numberBadgerTextColor, Color.WHITE);
        int bgColor = typedArray.getColor(R.styleable.ImageWithNumberBadgerView_numberBadgerBgColor, 0xffe55858);

        // Recycled once all values are read, so the TypedArray must not be used after this point.
        typedArray.recycle();
        if (srcId != -1) {
            ivPic.setImageResource(srcId);
        }
        badger.setBadgerNumber(badgeNumber);
        badger.setNumberTextColor(textColor);
        badger.setBadgerBackgroundColor(bgColor);
        switch (badgerVisibility) {
            case BADGER_VISIBLE:
                badger.setVisibility(View.VISIBLE);
                break;
            case BADGER_INVISIBLE:
                badger.setVisibility(View.INVISIBLE);
                break;
            case BADGER_GONE:
                badger.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setImageViewResId(int imageViewResId) {
        ivPic.setImageResource(imageViewResId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, not the BADGER_ codes used by the XML attribute.
     */
    public void setBadgerVisibility(int visibility) {
        badger.setVisibility(visibility);
    }

    public void setBadgerNumber(int number) {
        // Zero hides the badge and any other value, negative included, shows it; the number is set
        // in both cases. The constructor does not apply this rule, so number 0 with the default
        // visibility still shows the badge.
        if (number == 0) {
            badger.setVisibility(View.GONE);
        } else {
            badger.setVisibility(View.VISIBLE);
        }
        badger.setBadgerNumber(number);
    }

    public void setBadgerBackgroundColor(int badgerBackgroundColor) {
        badger.setBadgerBackgroundColor(badgerBackgroundColor);
    }
}
