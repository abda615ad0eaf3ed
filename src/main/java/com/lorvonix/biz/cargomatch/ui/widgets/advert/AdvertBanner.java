/*
 * Hosts an advertisement banner inside a card container, with a close icon laid over it. refresh
 * checks the Param, then turns its page name (and, for the cold storage page, its scene name) into
 * a position code. The code is one of two values, chosen by AppClientUtil.isYMMApp. With no code,
 * or when show is false, the view hides and tells the listener false; otherwise it sets the ad
 * params and installs callbacks that drive visibility and report state. refreshWithoutCloseIcon
 * sets a flag that no method here clears, so later refresh calls also keep the close icon hidden.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.advertisement.AdParams;
import com.lorvonix.biz.advertisement.IAdDataStateCallback;
import com.lorvonix.biz.advertisement.view.AdvertisementBanner;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

public class AdvertBanner extends FrameLayout {

    public static final String COLD_STORAGE_CARGO_LIST_BANNER1 = "cold_storage_cargo_list_banner1";
    public static final String COLD_STORAGE_CARGO_LIST_BANNER2 = "cold_storage_cargo_list_banner2";
    /**
     * Card container; setAspectRatio forwards its ratio here, and refreshWithoutCloseIcon uses it
     * to force 9:1 for the second cold storage scene.
     */
    private CardLayout clBanner;
    private AdvertisementBanner mBannerAb;
    private ImageView mCloseIv;
    /**
     * Written only by refreshWithoutCloseIcon and read by initListener when it decides whether to
     * show and wire the close icon.
     */
    private boolean mCloseIconNotShow;

    public AdvertBanner(Context context) {
        this(context, null);
    }

    public AdvertBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached to this view, so the three lookups below find their children
        // inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_advert_banner, this);
        clBanner = findViewById(R.id.cl_banner);
        mCloseIv = findViewById(R.id.iv_close);
        mBannerAb = findViewById(R.id.banner);
    }

    public void setAspectRatio(float a, float b) {
        if (clBanner == null) {
            return;
        }
        clBanner.setAspectRatio(a, b);
    }

    public void refresh(boolean show, Param param, OnAdvertStateChangedListener listener) {
        // Throws before any visibility change, so a bad Param leaves the view as it was.
        if (param == null || TextUtils.isEmpty(param.pageName)) {
            throw new IllegalArgumentException("param and pageName should not be null...");
        }
        // A zero code means the page or scene is not mapped; for example,
        // "cold_storage_cargo_list" with a null scene name gives 0, so the view hides and reports
        // false, and earlier callbacks stay installed.
        if (!show || getCodeByPageName(param) == 0) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onStateChanged(false, null);
            }
            return;
        }
        // 开始初始化广告
        mBannerAb.setAdParams(new AdParams.Builder()
            .setCityId(param.cityId)
            .setPositionCodeWithoutConvert(getCodeByPageName(param))
            .setCachePolicy(-1)
            .setLoadPolicy(2)
            .build());
        // Runs after the params are set, and replaces any data-state callback left by an earlier
        // refresh.
        initListener(listener);
    }

    public void refreshWithoutCloseIcon(boolean show, Param param, OnAdvertStateChangedListener listener) {
        // Only the second cold storage scene changes the ratio; other pages keep the ratio from
        // the layout.
        if ("cold_storage_cargo_list".equals(param.pageName)
            && COLD_STORAGE_CARGO_LIST_BANNER2.equals(param.sceneName)) {
            setAspectRatio(9f, 1f);
        }
        // Must be set before refresh, because refresh passes through initListener, which reads the
        // flag.
        mCloseIconNotShow = true;
        refresh(show, param, listener);
    }

    /**
     * Returns 0 for unknown page names, and for the cold storage page when the scene is neither
     * banner constant; each mapped case picks the first code when isYMMApp is true and the second
     * when it is false.
     */
    private int getCodeByPageName(Param param) {
        int code = 0;
        if ("order_cargo_list".equals(param.pageName)) {
            code = AppClientUtil.isYMMApp(ContextUtil.get())
                ? 28261
                : 28262;
        } else if ("ltl_share_goods_list".equals(param.pageName)) {
            code = AppClientUtil.isYMMApp(ContextUtil.get()) ? 28326
                : 28325;
        } else if ("cold_storage_cargo_list".equals(param.pageName)) {
            if (COLD_STORAGE_CARGO_LIST_BANNER1.equals(param.sceneName)) {
                code = AppClientUtil.isYMMApp(ContextUtil.get()) ? 28387
                    : 28388;
            } else if (COLD_STORAGE_CARGO_LIST_BANNER2.equals(param.sceneName)) {
                code = AppClientUtil.isYMMApp(ContextUtil.get()) ? 28460
                    : 28459;
            }
        }
        return code;
    }

    private void initListener(OnAdvertStateChangedListener listener) {
        mBannerAb.setAdDataStateCallback(new IAdDataStateCallback() {
            @Override
            public void onDataState(int state) {
                // State 1 shows the whole view, and any other state hides it; the listener gets
                // the same true or false.
                setVisibility(state == 1 ? View.VISIBLE : View.GONE);
                if (listener == null) {
                    return;
                }
                listener.onStateChanged(state == 1, null);
            }
        });
        if (mCloseIconNotShow) {
            mCloseIv.setVisibility(View.GONE);
        } else {
            mCloseIv.setVisibility(View.VISIBLE);
            // Closing hides this whole view, not just the banner, and reports false as if the ad
            // were gone.
            mCloseIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                    if (listener != null) {
                        listener.onStateChanged(false, null);
                    }
                }
            });
        }
    }

    /**
     * Only the cold storage page reads sceneName. The default cityId of -1 is overwritten by both
     * constructors.
     */
    public static class Param {
        public String pageName;
        public String sceneName;
        public int cityId = -1;

        public Param(String pageName, int cityId) {
            this.pageName = pageName;
            this.cityId = cityId;
        }

        public Param(String pageName, String sceneName, int cityId) {
            this(pageName, cityId);
            this.sceneName = sceneName;
        }
    }
}
