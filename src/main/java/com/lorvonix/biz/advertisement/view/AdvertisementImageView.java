/*
 * Shows one ad as an image stretched to fill the view, inflated from advertisement_layout_image.
 * init sets the image to FIT_XY. onAdDataReady loads the first advertisement's picture, reports a
 * view and routes taps to DefaultAdHandle.reportAndHandleClick, which reports and handles the
 * click in one call.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.advertisement.AbsAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class AdvertisementImageView extends AbsAdvertisementView {
    private ImageView mIv;

    public AdvertisementImageView(Context context) {
        super(context);
    }

    public AdvertisementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_image;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mIv = findViewById(R.id.iv);
        mIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> advertisements) {
        final Advertisement advertisement = advertisements.get(0);
        // An ad without a picture leaves the view untouched: no view is reported and no click
        // listener is set.
        if (TextUtils.isEmpty(advertisement.pictures)) {
            return;
        }

        DefaultAdHandle.getInstance().reportView(advertisement);
        ImageLoader.with(getContext()).load(advertisement.pictures).into(mIv);
        mIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdHandle.getInstance().reportAndHandleClick(getContext(), advertisement);
            }
        });
    }

    /**
     * Exposes the inner ImageView so callers can adjust it directly.
     */
    public ImageView getRealImageView() {
        return mIv;
    }
}
