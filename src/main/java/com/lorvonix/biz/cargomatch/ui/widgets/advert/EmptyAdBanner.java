/*
 * Loads an advertisement banner for a given code and records whether ad data arrived. It then
 * shows or hides that banner together with a second EmptyAdBanner, based on flags kept for each
 * tab. emptyUpdateBanner starts the load; its callback sets isShowEmpty and isInitSuccess and
 * fires a one-shot init callback. changeEvent stores the other banner and records the event's flag
 * under its tab name. The tab click methods then check the flag for "surroundings" or
 * "start_city". They act only once the map holds an entry, and only changeEvent adds entries, so
 * changeEvent has already stored adBanner by then.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.advert;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.banner.AdvertisementBanner;

import java.util.HashMap;

public class EmptyAdBanner extends FrameLayout {
    private AdvertisementBanner mBanner;
    /**
     * Set by each changeEvent call and switched together with mBanner.
     */
    private EmptyAdBanner adBanner;
    /**
     * True only while the last data state from the loaded ad was 1.
     */
    private boolean isShowEmpty;
    // true once the ad data state of emptyUpdateBanner arrived
    private boolean isInitSuccess;
    private InitCallBack initCallBack;

    /**
     * Maps tab name to the isShowEmpty flag of the latest event for that tab; a repeated tab name
     * overwrites its entry.
     */
    private HashMap<String, Boolean> emptyHashTab = new HashMap<String, Boolean>();

    public EmptyAdBanner(Context context) {
        super(context);
        init();
    }

    public EmptyAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_empty_ad_banner, this);
        mBanner = (AdvertisementBanner) findViewById(R.id.advertisement_banner);

        // The instanceof check alone already rejects null; lifecycle binding happens only for an
        // Activity context.
        if (getContext() != null && getContext() instanceof Activity) {
            mBanner.bindLifecycle((Activity) getContext());
        }

        mBanner.setMainTabPageName("maincargo");
    }


    public void emptyUpdateBanner(int code) {
        mBanner.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{code}).builder());
        // Each call replaces the callback from an earlier call, so only the latest load updates
        // the flags.
        mBanner.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int state) {
                if (state == 1) {
                    mBanner.setVisibility(View.VISIBLE);
                    isShowEmpty = true;
                } else {
                    mBanner.setVisibility(View.GONE);
                    isShowEmpty = false;
                }
                isInitSuccess = true;
                if (initCallBack != null) {
                    // The field is cleared before the call, so a callback set inside
                    // isInitFinished is kept for the next state.
                    InitCallBack callBack = initCallBack;
                    initCallBack = null;
                    callBack.isInitFinished();
                }
            }
        });
    }

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    /**
     * Told once, at the next ad data state.
     */
    public void setInitCallback(InitCallBack callBack) {
        initCallBack = callBack;
    }

    public interface InitCallBack {
        void isInitFinished();
    }

    public void onClickNearTab() {
        // With no recorded tabs, the click leaves every view as it is.
        if (emptyHashTab.size() > 0) {
            // With the ad loaded, mBanner is hidden first and shown again only if "surroundings"
            // is recorded true. For example, with {surroundings=false}, mBanner stays hidden and
            // adBanner keeps its visibility.
            if (isShowEmpty) {
                mBanner.setVisibility(GONE);
                for (String key : emptyHashTab.keySet()) {
                    if (key.equals("surroundings") && emptyHashTab.get(key)) {
                        mBanner.setVisibility(View.VISIBLE);
                        adBanner.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                adBanner.setVisibility(GONE);
                mBanner.setVisibility(GONE);
            }
        }
    }

    public void onClickCityTab() {
        if (emptyHashTab.size() > 0) {
            // Same rule as onClickNearTab, checked against the "start_city" entry.
            if (isShowEmpty) {
                mBanner.setVisibility(GONE);
                for (String key : emptyHashTab.keySet()) {
                    if (key.equals("start_city") && emptyHashTab.get(key)) {
                        adBanner.setVisibility(View.VISIBLE);
                        mBanner.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                mBanner.setVisibility(GONE);
                adBanner.setVisibility(GONE);
            }
        }

    }

    public void changeEvent(MainSearchAndAroundEvent event, EmptyAdBanner adBanner) {
        this.adBanner = adBanner;
        // An event with an empty tab name is not recorded, but it still drives the visibility
        // below.
        if (!TextUtils.isEmpty(event.mTabName)) {
            emptyHashTab.put(event.mTabName, event.isShowEmpty);
        }
        // Both banners show only when ad data is present and this event's own flag is true;
        // otherwise both hide.
        if (isShowEmpty && event.isShowEmpty) {
            this.adBanner.setVisibility(View.VISIBLE);
            mBanner.setVisibility(VISIBLE);
        } else {
            this.adBanner.setVisibility(View.GONE);
            mBanner.setVisibility(GONE);
        }
    }
}
