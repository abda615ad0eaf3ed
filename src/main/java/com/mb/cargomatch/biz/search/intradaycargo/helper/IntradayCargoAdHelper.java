/*
 * Picks which one of four ad surfaces on the intraday cargo list is shown: an operation web view,
 * a new-style activity ad, a rate ad, or a scrolling marquee. The choice comes from a tip kept in
 * the shared RateAdHolderHelper singleton. onViewCreated must run first to bind the views, and
 * setFilterAdapter and setCallback must be called before any refresh, because refresh reads
 * mAdapter and callback without null checks. Cargo responses store a new tip and then refresh. Tab
 * clicks and the rate ad's dismiss listener run the same choice again.
 */
package com.mb.cargomatch.biz.search.intradaycargo.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mb.cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.FilterListener;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.mb.cargomatch.biz.search.intradaycargo.ui.IntradayCargoFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdScrollTextHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.RateAdHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.RateAdHolderHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.mb.cargomatch.common.ui.components.MultiSearchDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.mb.lib.operation.view.web.OperationWebView;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * Strategy plugged into the intraday cargo fragment that owns the ad area above the list; it keeps
 * no list data of its own.
 */
public class IntradayCargoAdHelper extends BaseStrategyImpl {

    FilterListener mAdapter;
    private IntradayCargoFragment mFragment;
    /**
     * Taken from the fragment once, at construction, and later passed to the rate ad and to the
     * marquee guide fetch.
     */
    private Context mOutterContext;
    private OperationWebView operationWebView;
    private IntradayCargoNewAdHolder todayCargoNewAdHolder;
    private AdMemberHolder adHolder;
    private RateAdHolder rateAdHolder;
    /**
     * Must be set before any response or refresh arrives, since isViewCreated and getPageName are
     * called on it directly.
     */
    Callback callback;

    public IntradayCargoAdHelper(IntradayCargoFragment fragment) {
        this.mFragment = fragment;
        this.mOutterContext = fragment.getOutterContext();
    }

    @Override
    public void onViewCreated(View view) {
        // All four views are looked up by id, so the fragment layout must contain each of them.
        View adView = view.findViewById(R.id.ad_layout_new);
        View messageView = view.findViewById(R.id.rl_scroll_message);
        View rateMessageView = view.findViewById(R.id.rl_scroll_message_rate);
        operationWebView = view.findViewById(R.id.operation_web_view);
        operationWebView.setNeedFilterRepeatUrlState(true);
        todayCargoNewAdHolder = IntradayCargoNewAdHolder.GENERATOR.generate(adView);
        adHolder = AdMemberHolder.GENERATOR.generate(messageView);
        // Only the marquee holder is checked for null before its lifecycle binding and page name
        // are applied.
        if (adHolder != null) {
            adHolder.bindMarqueeLifeCycle(mFragment.getActivity());
            adHolder.setMainTabPageName("maincargo");
        }
        rateAdHolder = RateAdHolder.GENERATOR.generate(rateMessageView);
        // Dismissing marks the shared helper as dismissed and then reruns the no-argument refresh,
        // so a different surface can take the slot; showing clears the flag again.
        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
            @Override
            public void onDismiss() {
                RateAdHolderHelper.getInstance().setIsHasDismass(true);
                refreshRateAdHolder();
            }

            @Override
            public void onShow() {
                RateAdHolderHelper.getInstance().setIsHasDismass(false);
            }
        });
    }

    /**
     * Only the hidden transition does anything: the shared dismissed flag is reset and cleanTip is
     * called on the helper; becoming visible changes nothing here.
     */
    public void onVisibleChanged(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            RateAdHolderHelper.getInstance().setIsHasDismass(false);
            RateAdHolderHelper.getInstance().cleanTip();
        }
    }


    /**
     * Forwards the flag only to the rate and marquee holders that exist; the new ad holder and the
     * web view are left alone.
     */
    public void setAdvertisementImageViewManualVisible(boolean visible) {
        if (rateAdHolder != null) {
            rateAdHolder.setAdvertisementImageViewManualVisible(visible);
        }
        if (adHolder != null) {
            adHolder.setAdvertisementImageViewManualVisible(visible);
        }
    }

    @Override
    public void setFilterAdapter(FilterListener adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Priority runs web view scene, then activity ad, then rate ad; with no tip it falls back to
     * the marquee. The tip is read for the adapter's current starts and ends before the holder
     * null check. When the page is not visible, the visibility flag blocks only the web view
     * scene.
     */
    public void refreshRateAdHolder(boolean isHomeTagVisiableToUser) {
        if (!callback.isViewCreated()) {
            return;
        }
        TruckStickTip truckStickTip = RateAdHolderHelper.getInstance().
                getTip(mAdapter.getStarts(), mAdapter.getEnds(), false);
        if (rateAdHolder == null || adHolder == null || todayCargoNewAdHolder == null) {
            return;
        }
        if (truckStickTip != null) {
            // Example: resource id 5 with scene "driverChooseOneOfThree" gives the web view
            // resource 5 and hides the other three; with resource id 0 the same tip falls through
            // to the activity or rate branch.
            if (truckStickTip.getResourceId() != 0 && !TextUtils.isEmpty(truckStickTip.getScene()) && truckStickTip.getScene().equals("driverChooseOneOfThree")) {
                // Returning here leaves every surface as the last refresh set it, including the
                // marquee.
                if (!isHomeTagVisiableToUser) {
                    return;
                }
                operationWebView.setResourceId(truckStickTip.getResourceId());
                if (todayCargoNewAdHolder != null)
                    todayCargoNewAdHolder.setVisibility(View.GONE);
                if (adHolder != null)
                    adHolder.setVisibility(View.GONE);
                if (rateAdHolder != null)
                    rateAdHolder.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(truckStickTip.activity)) {
                // The tip's activity field holds JSON that Gson maps onto ActivityBean; a fresh
                // Gson is built on each call.
                IntradayCargoNewAdHolder.ActivityBean activityBean = new Gson().fromJson(truckStickTip.activity, IntradayCargoNewAdHolder.ActivityBean.class);
                todayCargoNewAdHolder.onbind(activityBean, callback.getPageName());
                rateAdHolder.setVisibility(View.GONE);
                operationWebView.setVisibility(View.GONE);
            } else {
                Ymmlog.i("floatingAd", "show Rate Ad");
                rateAdHolder.setData(mOutterContext, truckStickTip, callback.getPageName());
                todayCargoNewAdHolder.setVisibility(View.GONE);
                operationWebView.setVisibility(View.GONE);
            }
            // The marquee is hidden in all three tip branches, so it appears only when there is no
            // tip.
            adHolder.setVisibility(View.GONE);
        } else {
            // With no tip, the three other surfaces are hidden and the marquee fetches its guide
            // for the current start filter; the ready callback is attached after fetchGuide is
            // called.
            rateAdHolder.setVisibility(View.GONE);
            todayCargoNewAdHolder.setVisibility(View.GONE);
            operationWebView.setVisibility(View.GONE);
            adHolder.fetchGuide(mOutterContext, 2, 113, mAdapter.getStarts());
            adHolder.setDataReadyCallback(new AdScrollTextHolder.DataReadyCallback() {
                @Override
                public void onSuccess() {
                    // Only logs, and only when the marquee's inner view is not already VISIBLE; it
                    // never changes visibility itself.
                    if (adHolder.adHolder != null) {
                        int visibility = adHolder.adHolder.getView().getVisibility();
                        if (visibility != View.VISIBLE) {
                            Ymmlog.i("floatingAd", "show marquee Ad success");
                        }
                    }
                }

                @Override
                public void onFailed() {
                    Ymmlog.i("floatingAd", "show marquee Ad failed");
                }
            });
        }
    }


    /**
     * Same choice as the overload above, but with no visibility gate on the web view scene; tab
     * clicks and the dismiss listener call it.
     */
    public void refreshRateAdHolder() {
        if (!callback.isViewCreated()) {
            return;
        }
        TruckStickTip truckStickTip = RateAdHolderHelper.getInstance().
                getTip(mAdapter.getStarts(), mAdapter.getEnds(), false);
        if (rateAdHolder == null || adHolder == null || todayCargoNewAdHolder == null) {
            return;
        }
        if (truckStickTip != null) {
            if (truckStickTip.getResourceId() != 0 && !TextUtils.isEmpty(truckStickTip.getScene()) && truckStickTip.getScene().equals("driverChooseOneOfThree")) {
                operationWebView.setResourceId(truckStickTip.getResourceId());
                if (todayCargoNewAdHolder != null)
                    todayCargoNewAdHolder.setVisibility(View.GONE);
                if (adHolder != null)
                    adHolder.setVisibility(View.GONE);
                if (rateAdHolder != null)
                    rateAdHolder.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(truckStickTip.activity)) {
                IntradayCargoNewAdHolder.ActivityBean activityBean = new Gson().fromJson(truckStickTip.activity, IntradayCargoNewAdHolder.ActivityBean.class);
                todayCargoNewAdHolder.onbind(activityBean, callback.getPageName());
                rateAdHolder.setVisibility(View.GONE);
                operationWebView.setVisibility(View.GONE);
            } else {
                Ymmlog.i("floatingAd", "show Rate Ad");
                rateAdHolder.setData(mOutterContext, truckStickTip, callback.getPageName());
                todayCargoNewAdHolder.setVisibility(View.GONE);
                operationWebView.setVisibility(View.GONE);
            }
            adHolder.setVisibility(View.GONE);
        } else {
            rateAdHolder.setVisibility(View.GONE);
            todayCargoNewAdHolder.setVisibility(View.GONE);
            operationWebView.setVisibility(View.GONE);
            adHolder.fetchGuide(mOutterContext, 2, 113, mAdapter.getStarts());
            adHolder.setDataReadyCallback(new AdScrollTextHolder.DataReadyCallback() {
                @Override
                public void onSuccess() {
                    if (adHolder.adHolder != null) {
                        int visibility = adHolder.adHolder.getView().getVisibility();
                        if (visibility != View.VISIBLE) {
                            Ymmlog.i("floatingAd", "show marquee Ad success");
                        }
                    }
                }

                @Override
                public void onFailed() {
                    Ymmlog.i("floatingAd", "show marquee Ad failed");
                }
            });
        }
    }

    /**
     * Hides all four surfaces and checks each for null, so it is harmless before onViewCreated.
     */
    public void hideAd() {
        if (todayCargoNewAdHolder != null)
            todayCargoNewAdHolder.setVisibility(View.GONE);
        if (adHolder != null)
            adHolder.setVisibility(View.GONE);
        if (rateAdHolder != null)
            rateAdHolder.setVisibility(View.GONE);
        if (operationWebView != null)
            operationWebView.setVisibility(View.GONE);
    }

    /**
     * Only the marquee receives the pause or resume; the other surfaces have no scrolling state
     * here.
     */
    public void scrollAdState(boolean isResume) {
        if (adHolder != null) {
            adHolder.scrollAdState(isResume);
        }
    }

    @Override
    public void onTabClicked(String tabId) {

        // Both tab ids trigger the same refresh; any other id leaves the ads unchanged.
        if ("cargolist".equals(tabId)) {
            refreshRateAdHolder();
        } else if ("surround_cargolist".equals(tabId)) {
            refreshRateAdHolder();
        }

    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * getPageName decides whether responses refresh the ads and is passed to the ad holders;
     * isViewCreated gates every refresh. getSelectedData is not called in this class.
     */
    public interface Callback {
        String getPageName();

        FilterSelectedData getSelectedData();

        boolean isViewCreated();
    }

    @Override
    public void onGetResponse(boolean isVisibleToUser, CargoesWithRecommendsResponse response) {
        // The tip is stored before the page-name check, so responses on other pages still
        // overwrite the shared tip without refreshing.
        RateAdHolderHelper.getInstance().setTip(response.getTips());
        if (TextUtils.equals(callback.getPageName(), "cargolist") || TextUtils.equals(callback.getPageName(), "surround_cargolist")) {
            refreshRateAdHolder(isVisibleToUser);
        }
    }

    @Override
    public void onGetRespWithStandardDS(boolean isVisibleToUser, MBCargoStandardResponse response) {
        // The base handling runs first; then the top ad pulled from the standard response becomes
        // the shared tip.
        super.onGetRespWithStandardDS(isVisibleToUser, response);

        RateAdHolderHelper.getInstance().setTip(MultiSearchDataHelper.INSTANCE.dealTopAd(response));
        if (TextUtils.equals(callback.getPageName(), "cargolist") || TextUtils.equals(callback.getPageName(), "surround_cargolist")) {
            refreshRateAdHolder(isVisibleToUser);
        }
    }

    /**
     * The lifecycle and status hooks below are empty; the holders and the web view are not
     * released or unbound here.
     */
    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStatusChange(boolean enable, String tags) {

    }
}
