/*
 * Shows a credit value as a small badge, with a 20dp icon drawn over the start of a 12sp text
 * label inside a RelativeLayout. When setData gets a URL, it loads the icon asynchronously; once
 * the icon arrives, the label switches to the with-icon background and its text moves right by the
 * icon's width. With no URL, setData clears the icon and margin and uses the no-icon background.
 * Either way it then sets the text and, when a color string is given, tints the text and the
 * background's 1px stroke. mLoadSeq ties each image callback to the setData call that started it.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.util.DensityUtil;

public class CreditView extends RelativeLayout {


    private ImageView mIvImg;

    private TextView mTvValue;

    /**
     * Incremented on every setData call, with or without a URL; an image callback applies its
     * result only when the value it captured still matches, so a slow load from an earlier call
     * cannot overwrite newer data.
     */
    private int mLoadSeq;


    public CreditView(Context context) {
        super(context);
        AppMethodBeat.i(230697);
        initView(context);
        AppMethodBeat.o(230697);
    }

    public CreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(230698);
        initView(context);
        AppMethodBeat.o(230698);
    }

    public CreditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230699);
        initView(context);
        AppMethodBeat.o(230699);
    }

    private void initView(Context context) {
        AppMethodBeat.i(230700);
        // Both children are vertically centered; the text keeps wrap-content size while the icon
        // is fixed at 20dp square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 20),
                DensityUtil.dip2px(context, 20)
        );
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);


        mIvImg = new ImageView(context);
        mIvImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mTvValue = new TextView(context);
        mTvValue.setGravity(Gravity.CENTER_VERTICAL);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        mTvValue.setBackgroundResource(R.drawable.shape_credit_value_with_icon);

        // The text is added before the icon, so the icon is drawn on top where the left margin
        // makes the two overlap.
        addView(mTvValue,params);
        addView(mIvImg,imgParams);
        AppMethodBeat.o(230700);
    }

    public void setData(String imgUrl, String textColor, String textValue) {
        AppMethodBeat.i(230701);
        // Example: two calls in a row capture seq 1 and 2; when the first image finally loads, 1
        // != 2 and its callback returns without touching the views.
        final int seq = ++mLoadSeq;
        if (!StringUtil.isEmpty(imgUrl)) {
            ImageLoader.with(getContext())
                    .load(imgUrl)
                    .centerCrop()
                    .into(new Target<Drawable>(mIvImg) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            AppMethodBeat.i(230695);
                            if (seq != mLoadSeq) {
                                AppMethodBeat.o(230695);
                                return;
                            }
                            super.onBitmapLoaded(drawable);
                            mIvImg.setImageDrawable(drawable);
                            int imageWidth = drawable.getIntrinsicWidth();
                            mTvValue.setBackgroundResource(R.drawable.shape_credit_value_with_icon);
                            // shift the value text so it starts slightly under the icon's right edge
                            RelativeLayout.LayoutParams params = (LayoutParams) mTvValue.getLayoutParams();
                            // Left margin = intrinsic image width minus 6dp; a 60px-wide image at
                            // density 3 (6dp = 18px) gives 42px, so the text starts 18px under the
                            // icon.
                            params.setMargins(imageWidth - DensityUtil.dip2px(CreditView.this.getContext(), 6), 0, 0, 0);
                            mTvValue.setLayoutParams(params);
                            AppMethodBeat.o(230695);
                        }
                    });
        } else {
            // Without a URL, the background changes to the no-icon shape and the icon and margin
            // are cleared.
            mIvImg.setImageDrawable(null);
            RelativeLayout.LayoutParams noIconParams = (LayoutParams) mTvValue.getLayoutParams();
            noIconParams.setMargins(0, 0, 0, 0);
            mTvValue.setLayoutParams(noIconParams);
            mTvValue.setBackgroundResource(R.drawable.shape_credit_value_no_icon);
        }
        // Text and color are applied right away, before any image load finishes.
        mTvValue.setText(textValue);
        if (!StringUtil.isEmpty(textColor)) {
            // textColor must be a string Color.parseColor accepts, such as "#FF6600"; an
            // unparseable one makes the call throw.
            mTvValue.setTextColor(Color.parseColor(textColor));
        }

        if (StringUtil.isEmpty(textColor)) {
            AppMethodBeat.o(230701);
            return;
        }

        int solidColor = Color.parseColor(textColor);
        // A parsed value of 0, fully transparent as in "#00000000", leaves the stroke alone; the
        // text color was already set above.
        if (solidColor == 0){
            AppMethodBeat.o(230701);
            return;
        }

        // The stroke goes on whichever background the text has at this moment; mutate() keeps the
        // change from reaching other views that share the drawable's state. For a layer-list,
        // layer 0 must be a shape drawable or the cast throws.
        if (mTvValue.getBackground() instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) mTvValue.getBackground().mutate();
            if (layerDrawable != null) {
                GradientDrawable drawable = (GradientDrawable) layerDrawable.getDrawable(0);
                if (drawable != null) {
                    drawable.setStroke(1, solidColor);
                    mTvValue.setTextColor(solidColor);
                }
            }
        } else if (mTvValue.getBackground() instanceof GradientDrawable) {
            GradientDrawable layerDrawable = (GradientDrawable) mTvValue.getBackground().mutate();
            if (layerDrawable != null) {
                layerDrawable.setStroke(1, solidColor);
                mTvValue.setTextColor(solidColor);
            }
        }
        AppMethodBeat.o(230701);
    }
}
