/*
 * Shows a single image ad with a close button, inflated from advertisement_layout_float. init
 * looks up the two image views, and onAdDataReady binds the first advertisement: it loads the
 * picture with a placeholder, wires the click and close handlers, and reports a view through
 * DefaultAdHandle straight away, without waiting for the image to finish loading.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.advertisement.AbsAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class AdvertisementFloatView extends AbsAdvertisementView {
    private ImageView mIvImg;
    private ImageView mIvClose;

    public AdvertisementFloatView(Context context) {
        super(context);
    }

    public AdvertisementFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_float;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mIvImg = findViewById(R.id.iv_image);
        mIvClose = findViewById(R.id.iv_close);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> advertisements) {
        // Only the first entry is used, and an empty list would throw IndexOutOfBoundsException,
        // so at least one ad must be passed.
        final Advertisement advertisement = advertisements.get(0);
        ImageLoader.with(getContext())
                .placeHolder(R.drawable.advertisement_icon_float_holder)
                .load(advertisement.pictures)
                .into(mIvImg);

        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdHandle.getInstance().handleClick(getContext(), advertisement);
                DefaultAdHandle.getInstance().reportClick(advertisement);
            }
        });
        // Closing always reports the close and hides this view, but calls
        // getAdManager().notShow(mAdParams) only when isCloseNotShow() is true.
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdHandle.getInstance().reportClose(advertisement);
                setVisibility(View.GONE);
                if (mAdParams.isCloseNotShow()) {
                    getAdManager().notShow(mAdParams);
                }
            }
        });

        DefaultAdHandle.getInstance().reportView(advertisement);
    }
}
