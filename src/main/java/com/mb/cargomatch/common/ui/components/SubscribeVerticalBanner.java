/*
 * A vertically draggable floating ad banner for the subscribe page, built on VerticalDragLayout
 * around a FloatAdvertView. The view shows or hides itself according to the ad's data state. Ads
 * are loaded only in the driver client, and init picks the ad position and tab page name according
 * to which app is running.
 */
package com.mb.cargomatch.common.ui.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.data.frequency.PositionFrequencyFilter;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.vfloat.FloatAdvertView;
import com.lorvonix.lib.util.client.AppClientUtil;

/**
 * 订阅页悬浮广告banner
 */
public class SubscribeVerticalBanner extends VerticalDragLayout {

    /**
     * Ad position ids: the YMM value is used when AppClientUtil reports the YMM app, and the HCB
     * value otherwise.
     */
    private static final int BANNER_YMM = 28311;
    private static final int BANNER_HCB = 28312;

    private static final String TAB_NAME_HCB = "mainsubscript";
    private static final String TAB_NAME_YMM = "distributionhall";

    private FloatAdvertView advert;

    public SubscribeVerticalBanner(Context context) {
        this(context, null);
    }

    public SubscribeVerticalBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeVerticalBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_subscribe_vertical_drag, this);
        advert = findViewById(R.id.advert);
        advert.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int dataStatus) {
                // A data state of -1 hides the whole draggable banner. Any other state shows it.
                setVisibility(dataStatus == -1 ? View.GONE : View.VISIBLE);
            }
        });
        // Outside the driver client no ad parameters are set, so nothing is loaded.
        if (ClientUtil.isDriverClient()) {
            init();
        }
    }

    private void init() {
        int cType = BANNER_HCB;
        boolean isHcb = true;
        if (AppClientUtil.isYMMApp(getContext())) {
            isHcb = false;
            cType = BANNER_YMM;
        }
        // Requests the single chosen position with cache policy -1, load policy 2, and a position
        // frequency filter.
        AdvertParams advertParams = new AdvertParams.Builder(new int[]{cType})
                .setCachePolicy(-1)
                .setLoadPolicy(2)
                .addFilter(new PositionFrequencyFilter())
                .builder();

        // The lifecycle is bound only when the context is an Activity. A wrapped context skips the
        // binding.
        if (getContext() instanceof Activity) {
            advert.bindLifecycle((Activity) getContext());
        }
        advert.setMainTabPageName(isHcb ? TAB_NAME_HCB : TAB_NAME_YMM);
        advert.setAdParamsAndLoadData(advertParams);
    }
}
