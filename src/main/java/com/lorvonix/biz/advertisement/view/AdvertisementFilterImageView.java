/*
 * Shows the first ad of a list as a single image that fades in, with optional hooks around the
 * data and the click. onAdDataReady(status, data) drops the data when the context is no longer
 * active or when the set IAdDataStateFilter returns true, and otherwise passes it to the list
 * overload. That overload reports the view, loads the picture and sets a click listener. On a
 * click, an IAdClickFilter that returns true takes over the click instead of the default
 * report-and-handle; either way the optional IAdClickCallback is then called.
 */
package com.lorvonix.biz.advertisement.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.IAdClickCallback;
import com.lorvonix.biz.advertisement.IAdClickFilter;
import com.lorvonix.biz.advertisement.IAdDataStateFilter;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class AdvertisementFilterImageView extends AbsLifeAdvertisementView {

    private ImageView mIvImg;
    /**
     * Optional; when set and its filter returns true for the incoming list, the view leaves its
     * current image and listener unchanged.
     */
    private IAdDataStateFilter mFilter;
    /**
     * Optional; returning true from its onClick skips the default click report and handling.
     */
    private IAdClickFilter mAdClickFilter;

    public void setDataFilter(IAdDataStateFilter adViewStateFilter) {
        mFilter = adViewStateFilter;
    }

    public void setClickFilter(IAdClickFilter adClickFilter) {
        mAdClickFilter = adClickFilter;
    }

    public void setClickCallback(IAdClickCallback adClickCallback) {
        mAdClickCallback = adClickCallback;
    }

    private IAdClickCallback mAdClickCallback;

    public AdvertisementFilterImageView(Context context) {
        super(context);
    }

    public AdvertisementFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_call_dialog_img;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mIvImg = findViewById(R.id.ad_img);
    }

    @Override
    public void onAdDataReady(int status, List<Advertisement> data) {
        if (!Utils.isActivate(getContext())) {
            return;
        }
        if (mFilter != null && mFilter.filter(data)) {
            return;
        }
        onAdDataReady(data);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> advertisements) {
        if (Utils.isEmpty(advertisements)) {
            return;
        }
        // Only the first ad is shown; any other ads in the list are ignored.
        final Advertisement advertisement = advertisements.get(0);
        //只进行view事件上报
        DefaultAdHandle.getInstance().reportView(advertisement);

        // With no picture the image is left unchanged and no fade runs, but the click listener is
        // still replaced.
        if (!TextUtils.isEmpty(advertisement.pictures)) {
            ImageLoader.with(getContext()).load(advertisement.pictures).dontAnimate().into(mIvImg);
            imgAnimal();
        }
        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the filter takes the click, the callback still runs, but the click is
                // neither reported nor handled by DefaultAdHandle.
                if (mAdClickFilter != null) {
                    if (mAdClickFilter.onClick(AdvertisementFilterImageView.this)) {
                        if (mAdClickCallback != null) {
                            mAdClickCallback.onClickCallback(AdvertisementFilterImageView.this);
                        }

                        return;
                    }
                }

                DefaultAdHandle.getInstance().reportAndHandleClick(getContext(), advertisement);

                if (mAdClickCallback != null) {
                    mAdClickCallback.onClickCallback(AdvertisementFilterImageView.this);
                }
            }
        });
    }

    public ImageView getRealImageView() {
        return mIvImg;
    }

    /**
     * img 动画
     */
    public void imgAnimal() {
        // Fades the image from fully transparent to opaque over 100 ms; dontAnimate above keeps
        // the loader's own transition from also running.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mIvImg, "alpha", 0, 1.0f);
        animator.setDuration(100);
        animator.start();
    }

}
