/*
 * Wraps an advertisement banner view in a list view holder and passes the banner's data-state
 * reports on to an outside callback; a state of 1 also makes the holder visible. Callers set the
 * ad params and an optional click listener, and both go straight onto the banner.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.view.View;

import com.lorvonix.biz.advertisement.AdParams;
import com.lorvonix.biz.advertisement.IAdDataStateCallback;
import com.lorvonix.biz.advertisement.view.AdvertisementBanner;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;

public class AdBannerHolder extends ViewHolder {
    public static Generator<AdBannerHolder> GENERATOR = new Generator.RFL<>(AdBannerHolder.class, R.layout.adv_layout_banner);

    private AdvertisementBanner mAdBanner;
    private IAdDataStateCallback callback;
    private boolean hasLoadData;
    protected AdBannerHolder(View itemView) {
        super(itemView);
        mAdBanner = (AdvertisementBanner) findViewById(R.id.advertisement_banner);
        // This inner callback is registered once and reads the callback field on each report, so
        // setAdDataStateCallback still takes effect when called after construction.
        mAdBanner.setAdDataStateCallback(new IAdDataStateCallback() {
            @Override
            public void onDataState(int dataState) {
                // Only state 1 changes visibility; every other state leaves the holder as it is
                // but still reaches the outer callback.
                if (dataState == 1) {
                    setVisibility(View.VISIBLE);
                }
                if (callback != null) {
                    callback.onDataState(dataState);
                }
            }
        });
        hasLoadData = false;
    }

    public void setAdDataStateCallback(IAdDataStateCallback callback) {
        this.callback = callback;
    }

    public void setClickCallBackListener(ClickCallBackListener listener) {
        // Each call replaces the banner's click listener; with a null listener the banner keeps a
        // handler that does nothing.
        mAdBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setAdParams(AdParams adParams) {
        mAdBanner.setAdParams(adParams);
    }

    public interface ClickCallBackListener {
        void onClick(View v);
    }

}
