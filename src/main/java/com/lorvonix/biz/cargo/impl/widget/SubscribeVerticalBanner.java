/*
 * Holds a floating advert inside a draggable vertical container, and hides the whole container
 * whenever the advert reports no data. The constructor inflates the layout into this view, finds
 * the advert view and registers the state callback. It goes on to build advert parameters and
 * start a load only when ClientUtil.isDriverClient() is true, so in any other client no load is
 * started here.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.data.frequency.PositionFrequencyFilter;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.vfloat.FloatAdvertView;
import com.lorvonix.lib.util.client.AppClientUtil;

public class SubscribeVerticalBanner extends VerticalDragLayout {

    /**
     * Advert position ids; init passes exactly one of them, chosen by AppClientUtil.isYMMApp.
     */
    private static final int BANNER_YMM = 28311;
    private static final int BANNER_HCB = 28312;

    /**
     * Main tab page names handed to the advert, chosen by the same check as the position id.
     */
    private static final String TAB_NAME_YMM = "distributionhall";
    private static final String TAB_NAME_HCB = "mainsubscript";

    private FloatAdvertView advert;

    public SubscribeVerticalBanner(Context context) {
        this(context, null);
    }

    public SubscribeVerticalBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeVerticalBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230951);
        View.inflate(context, R.layout.layout_subscribe_vertical_drag, this);

        advert = (FloatAdvertView) findViewById(R.id.advert);
        // Any status other than -1 makes the banner visible again, so a later report with data
        // undoes an earlier hide.
        advert.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int status) {
                AppMethodBeat.i(230950);
                // -1 表示无广告数据，隐藏整个banner
                setVisibility(status == -1 ? GONE : VISIBLE);
                AppMethodBeat.o(230950);
            }
        });


        if (ClientUtil.isDriverClient()) {
            init();
        }
        AppMethodBeat.o(230951);
    }


    private void init() {
        AppMethodBeat.i(230952);
        boolean isYmm = AppClientUtil.isYMMApp(getContext());
        AdvertParams params = new AdvertParams.Builder(new int[]{isYmm ? BANNER_YMM : BANNER_HCB})
                .setCachePolicy(-1)
                .setLoadPolicy(2)
                .addFilter(new PositionFrequencyFilter())
                .builder();

        // Lifecycle binding happens only when the context is an Activity; both it and the tab name
        // are set before setAdParamsAndLoadData is called.
        if (getContext() instanceof Activity) {
            advert.bindLifecycle((Activity) getContext());
        }

        advert.setMainTabPageName(isYmm ? TAB_NAME_YMM : TAB_NAME_HCB);
        advert.setAdParamsAndLoadData(params);
        AppMethodBeat.o(230952);
    }
}
