/*
 * A list view holder that wraps the advertisement banner from its layout and reacts to the
 * banner's data-state callback. Callers pass ad parameters through setAdParams, which forwards
 * them to the banner. State 1 makes the holder visible; any other state posts an AdStatusEvent
 * carrying -1 on the default EventBus for other components to handle.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.view.View;

import com.lorvonix.biz.advertisement.AdParams;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.IAdDataStateCallback;
import com.lorvonix.biz.advertisement.view.AdvertisementBanner;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.AdStatusEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdBannerHolder extends ViewHolder {
    private static final String TAG = AdBannerHolder.class.getSimpleName();
    private AdvertisementBanner mAdBanner;
    public static Generator<AdBannerHolder> GENERATOR;

    static {
        // The generator is built from this class and its layout, and the constructor is protected,
        // so instances are expected to come from GENERATOR.
        GENERATOR = new Generator.RFL<>(AdBannerHolder.class, R.layout.adv_layout_banner_trade);
    }

    protected AdBannerHolder(View itemView) {
        super(itemView);
        // The layout must contain advertisement_banner as an AdvertisementBanner; otherwise the
        // cast fails or the next line dereferences null.
        mAdBanner = (AdvertisementBanner) this.findViewById(R.id.advertisement_banner);
        mAdBanner.setAdDataStateCallback(new IAdDataStateCallback() {
            @Override
            public void onDataState(int i) {
                Ymmlog.i(TAG, "onDataState i ==:" + i);
                if (i == 1) {//请求到广告数据
                    setVisibility(View.VISIBLE);
                } else {
                    // Any state other than 1, for example 0, leaves visibility unchanged and only
                    // broadcasts the -1 status.
                    EventBus.getDefault().post(new AdStatusEvent(-1));
                }
            }
        });
    }

    public void setAdParams(final AdParams adParams) {
        mAdBanner.setAdParams(adParams);
    }

    public void setData(List<Advertisement> data) {
    }
}
