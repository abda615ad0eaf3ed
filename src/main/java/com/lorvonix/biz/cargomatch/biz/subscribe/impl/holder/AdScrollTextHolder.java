/*
 * Hosts a marquee ad text view inside a holder that starts hidden. setData builds advert params
 * from an ad position and an optional city code. The view's state callback then shows the holder
 * and reports onSuccess for state 1, or reports onFailed for any other state, and the holder hides
 * again when the view reports itself invisible. Lifecycle binding, page name, manual visibility
 * and scrolling are passed straight to the marquee view.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.app.Activity;
import android.view.View;

import com.lorvonix.biz.advertisement.AdPositionCodeUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.AdvertVisibilityCallback;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

public class AdScrollTextHolder extends ViewHolder {

    public static Generator<AdScrollTextHolder> GENERATOR = new Generator.RFL<>(AdScrollTextHolder.class, R.layout.adv_layout_scroll_text);
    private static final int HCB_CON_AD_POSITION_CODE = 20019;
    private static final int HCB_DRIVER_AD_POSITION_CODE = 22015;

    private AdvertisementMarqueeTextView mTvAd;
    private DataReadyCallback mCallback;

    protected AdScrollTextHolder(View itemView) {
        super(itemView);
        // Hidden from the start, so the row takes no space until the ad reports state 1.
        setVisibility(View.GONE);
        mTvAd = (AdvertisementMarqueeTextView) findViewById(R.id.ad_scroll_tv);
    }

    public void bindMarqueeLifeCycle(Activity activity) {
        if (mTvAd != null) {
            mTvAd.bindLifecycle(activity);
        }
    }

    public void setMainTabPageName(String pageName) {
        if (mTvAd != null) {
            mTvAd.setMainTabPageName(pageName);
        }
    }

    public void setAdvertisementImageViewManualVisible(boolean manuVisible) {
        // Manual visibility is passed on only while the marquee view itself is visible.
        if (mTvAd != null && mTvAd.getVisibility() == View.VISIBLE) {
            mTvAd.setManualVisible(manuVisible);
        }
    }

    /**
     * Each call replaces both callbacks on the marquee view.
     */
    public void setData(int adPos, List<Integer> starts) {
        AdvertParams adParams;
        // With a null or empty list the city id is -1; otherwise only the first entry is used.
        if (CollectionUtil.isEmpty(starts)) {
            adParams = getMarqueeAdParams(-1, AdPositionCodeUtil.adPosCodeConvert(adPos));
        } else {
            adParams = getMarqueeAdParams(starts.get(0), AdPositionCodeUtil.adPosCodeConvert(adPos));
        }
        mTvAd.setAdParams(adParams);
        mTvAd.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int showType) {
                // Any state other than 1 reports failure but leaves the current visibility
                // unchanged.
                if (showType == 1) {
                    setVisibility(View.VISIBLE);
                    if (mCallback != null) {
                        mCallback.onSuccess();
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onFailed();
                    }
                }
            }
        });
        mTvAd.setAdvertVisibilityCallback(new AdvertVisibilityCallback() {
            @Override
            public void onVisible() {
            }

            @Override
            public void onInVisible() {
                // This hides the holder; within this class only a later state 1 shows it again.
                setVisibility(View.GONE);
            }
        });

    }

    public void scrollAdState(boolean scroll) {
        if (scroll) {
            mTvAd.start();
        } else {
            mTvAd.stop();
        }
    }

    /**
     * Every params object built here carries the given city id and the closeNotShow setting.
     */
    private AdvertParams getMarqueeAdParams(int placeCode, int... codes) {
        return new AdvertParams.Builder(codes)
                .setCityId(placeCode)
                .closeNotShow()
                .builder();
    }

    public void setDataReadyCallback(DataReadyCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Implemented by callers and shared by AdMemberHolder, so one listener hears results from both
     * the guide and the ad.
     */
    public interface DataReadyCallback {
        void onSuccess();
        void onFailed();
    }
}
