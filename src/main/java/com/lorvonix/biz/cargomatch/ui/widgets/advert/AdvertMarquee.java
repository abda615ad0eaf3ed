/*
 * Turns a page name and scene into one advert position code, chosen by AppClientUtil.isYMMApp, and
 * loads it into the inherited marquee text view. refresh checks the Param; with no code, or when
 * show is false, the view hides and reports false. Otherwise it sets the params and installs two
 * callbacks. The data-state callback records whether an ad is showing and forwards it to the
 * listener. The invisibility callback uses that record to report false. Unlike the banner, the
 * data-state callback never changes this view's visibility itself.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.AdvertVisibilityCallback;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

public class AdvertMarquee extends AdvertisementMarqueeTextView {

    public static final String COLD_STORAGE_CARGO_LIST_MARQUEE = "cold_storage_cargo_list_marquee"; // 货源列表跑马灯

    /**
     * Written by the data-state callback and read by the invisibility callback, so invisibility is
     * reported only after a state of 1.
     */
    private boolean isShown = false; // 是否正在展示

    public AdvertMarquee(Context context,
                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdvertMarquee(Context context) {
        this(context, null);
    }

    public AdvertMarquee(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void refresh(boolean show, Param param, OnAdvertStateChangedListener listener) {
        if (param == null || TextUtils.isEmpty(param.pageName)) {
            throw new IllegalArgumentException("param and pageName should not be null...");
        }
        // Code 0 covers unmapped pages and the cold storage page without the marquee scene; in
        // those cases no params are set.
        if (!show || getCodeByPageName(param) == 0) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onStateChanged(false, null);
            }
            return;
        }
        // 开始初始化广告
        setAdParams(new AdvertParams.Builder(new int[]{getCodeByPageName(param)})
                .setCityId(param.cityId)
                .builder());

        initListener(listener);
    }

    /**
     * Only two cases map: "order_cargo_list" with any scene, and "cold_storage_cargo_list" with
     * the marquee scene. Every other combination returns 0.
     */
    private int getCodeByPageName(Param param) {
        if ("order_cargo_list".equals(param.pageName)) {
            return AppClientUtil.isYMMApp(ContextUtil.get())
                    ? 28263
                    : 28264;
        } else if ("cold_storage_cargo_list".equals(param.pageName)
                && COLD_STORAGE_CARGO_LIST_MARQUEE.equals(param.sceneName)) {
            return AppClientUtil.isYMMApp(ContextUtil.get())
                    ? 28462
                    : 28461;

        }
        return 0;
    }

    private void initListener(OnAdvertStateChangedListener listener) {
        setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int state) {
                // Any state other than 1 clears the flag, so a later invisibility sends nothing.
                isShown = state == 1;
                if (listener != null) {
                    listener.onStateChanged(state == 1, null);
                }
            }
        });
        setAdvertVisibilityCallback(new AdvertVisibilityCallback() {
            @Override
            public void onInVisible() {
                // isShown is not cleared here, so each invisibility while it is true reports false
                // again.
                if (isShown && listener != null) {
                    listener.onStateChanged(false, null);
                }
            }
            @Override
            public void onVisible() {
            }
        });
    }

    /**
     * The default cityId of -1 is overwritten by both constructors; sceneName matters only for the
     * cold storage page.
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
