/*
 * Decides which advertising block the find-goods screen shows, based on the tip that the
 * RateAdHolderHelper singleton holds for the filter's current start and end locations.
 * onViewCreated binds the new-ad, marquee, rate-ad, operation web and novice views. onGetResponse
 * stores the response tips and then refreshes on the two cargo-list pages, and onTabClicked either
 * refreshes or switches to the novice view. Each refresh shows at most one tip-driven block and
 * hides the others, or falls back to fetching the marquee ad. setCallback and setFilterAdapter
 * must be called before onViewCreated or any refresh, because those paths dereference callback and
 * mAdapter without checks.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.advert;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mb.lib.operation.view.novice.OperationNoviceView;
import com.mb.lib.operation.view.web.OperationWebView;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdScrollTextHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolderHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.XFindGoodsTabContainerFragment;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.FilterListener;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class AdHelper extends BaseStrategyImpl {
    private XFindGoodsTabContainerFragment mFragment;
    /**
     * Read once from the fragment in the constructor and passed to the holders when they load
     * data.
     */
    private Context mOutterContext;
    private NewAdHolder newAdHolder;
    private AdMemberHolder adHolder;
    private OperationWebView operationWebView;
    private RateAdHolder rateAdHolder;
    private OperationNoviceView mOperationNoviceView;
    private RelativeLayout operationNoviceViewLayout;
    FilterListener mAdapter;
    /**
     * Supplied by the host through setCallback; gives the current page name and whether the view
     * exists.
     */
    Callback callback;

    public AdHelper(XFindGoodsTabContainerFragment fragment) {
        mFragment = fragment;
        mOutterContext = fragment.getOutterContext();
    }

    @Override
    public void onStatusChange(boolean isVisible, String pageName) {

    }

    /**
     * When the screen is hidden, the shared helper's dismissed flag is reset and its tip cleared,
     * so the next visible refresh starts from a fresh tip rather than from the previous state.
     */
    public void onVisibleChanged(boolean isVisible) {
        if (!isVisible) {
            RateAdHolderHelper.getInstance().setIsHasDismass(false);
            RateAdHolderHelper.getInstance().cleanTip();
        }
    }

    /**
     * Forwards to whichever of the two holders is already bound; before onViewCreated both are
     * null and the call does nothing.
     */
    public void setAdvertisementImageViewManualVisible(boolean visible) {
        if (rateAdHolder != null) {
            rateAdHolder.setAdvertisementImageViewManualVisible(visible);
        }
        if (adHolder != null) {
            adHolder.setAdvertisementImageViewManualVisible(visible);
        }
    }

    /**
     * Variant used after a list response: when allowWeb is false and the tip targets the web
     * scene, it returns early and leaves the current visibility untouched.
     */
    public void refreshRateAdHolder(boolean allowWeb) {
        if (!callback.isViewCreated()) {
            return;
        }
        // The tip is looked up by the filter's current starts and ends, so mAdapter must already
        // be set even though the holder check comes after it.
        TruckStickTip tip = RateAdHolderHelper.getInstance().getTip(mAdapter.getStarts(), mAdapter.getEnds(), false);

        if (rateAdHolder == null || adHolder == null || newAdHolder == null) {
            return;
        }

        if (tip != null) {
            // Web scene: a nonzero resource id plus the scene "driverChooseOneOfThree" hands the
            // resource to the operation web view and hides the other three blocks.
            if (tip.getResourceId() != 0 && !TextUtils.isEmpty(tip.getScene()) && tip.getScene().equals("driverChooseOneOfThree")) {
                if (!allowWeb) {
                    return;
                }
                operationWebView.setResourceId(tip.getResourceId());
                if (newAdHolder != null) {
                    newAdHolder.setVisibility(View.GONE);
                }
                if (adHolder != null) {
                    adHolder.setVisibility(View.GONE);
                }
                if (rateAdHolder != null) {
                    rateAdHolder.setVisibility(View.GONE);
                }
            } else {
                // A non-empty activity JSON takes priority over the rate ad; for example, a tip
                // with resource id 0 and empty activity skips both this branch and the web branch
                // and shows the rate ad.
                if (!TextUtils.isEmpty(tip.activity)) {
                    NewAdHolder.ActivityBean bean = new Gson().fromJson(tip.activity, NewAdHolder.ActivityBean.class);
                    newAdHolder.onbind(bean, callback.getPageName());
                    rateAdHolder.setVisibility(View.GONE);
                    operationWebView.setVisibility(View.GONE);
                } else {
                    Ymmlog.i("floatingAd", "show Rate Ad");
                    rateAdHolder.setData(mOutterContext, tip, callback.getPageName());
                    newAdHolder.setVisibility(View.GONE);
                    operationWebView.setVisibility(View.GONE);
                }
            }
            // Every tip case hides the marquee holder, so it is only shown on the no-tip path.
            adHolder.setVisibility(View.GONE);
        } else {
            // No tip: all tip-driven blocks are hidden and the marquee holder loads its own
            // content through fetchGuide.
            rateAdHolder.setVisibility(View.GONE);
            newAdHolder.setVisibility(View.GONE);
            operationWebView.setVisibility(View.GONE);
            adHolder.fetchGuide(mOutterContext, 2, 113, mAdapter.getStarts());//悬浮框广告
            adHolder.setDataReadyCallback(new AdScrollTextHolder.DataReadyCallback() {
                @Override
                public void onSuccess() {
                    // The success log is written only when the marquee's inner view exists and is
                    // not currently visible.
                    if (adHolder.adHolder != null && adHolder.adHolder.getView().getVisibility() != View.VISIBLE) {
                        Ymmlog.i("floatingAd", "show marquee Ad success");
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
     * Same decision as the allowWeb variant but without the web gate, so a web-scene tip always
     * replaces the other blocks. It is used by tab clicks and after the rate ad is dismissed.
     */
    public void refreshRateAdHolder() {

        if (!callback.isViewCreated()) {
            return;
        }

        TruckStickTip tip = RateAdHolderHelper.getInstance().getTip(mAdapter.getStarts(), mAdapter.getEnds(), false);

        if (rateAdHolder == null || adHolder == null || newAdHolder == null) {
            return;
        }

        if (tip != null) {
            if (tip.getResourceId() != 0 && !TextUtils.isEmpty(tip.getScene()) && tip.getScene().equals("driverChooseOneOfThree")) {
                operationWebView.setResourceId(tip.getResourceId());
                if (newAdHolder != null) {
                    newAdHolder.setVisibility(View.GONE);
                }
                if (adHolder != null) {
                    adHolder.setVisibility(View.GONE);
                }
                if (rateAdHolder != null) {
                    rateAdHolder.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(tip.activity)) {
                    NewAdHolder.ActivityBean bean = new Gson().fromJson(tip.activity, NewAdHolder.ActivityBean.class);
                    newAdHolder.onbind(bean, callback.getPageName());
                    rateAdHolder.setVisibility(View.GONE);
                    operationWebView.setVisibility(View.GONE);
                } else {
                    Ymmlog.i("floatingAd", "show Rate Ad");
                    rateAdHolder.setData(mOutterContext, tip, callback.getPageName());
                    newAdHolder.setVisibility(View.GONE);
                    operationWebView.setVisibility(View.GONE);
                }
            }
            adHolder.setVisibility(View.GONE);
        } else {
            rateAdHolder.setVisibility(View.GONE);
            newAdHolder.setVisibility(View.GONE);
            operationWebView.setVisibility(View.GONE);
            adHolder.fetchGuide(mOutterContext, 2, 113, mAdapter.getStarts());//悬浮框广告
            adHolder.setDataReadyCallback(new AdScrollTextHolder.DataReadyCallback() {
                @Override
                public void onSuccess() {
                    if (adHolder.adHolder != null && adHolder.adHolder.getView().getVisibility() != View.VISIBLE) {
                        Ymmlog.i("floatingAd", "show marquee Ad success");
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
     * Each view is null-checked, so this can run before onViewCreated has bound them.
     */
    public void hideAd() {
        if (newAdHolder != null) {
            newAdHolder.setVisibility(View.GONE);
        }
        if (adHolder != null) {
            adHolder.setVisibility(View.GONE);
        }
        if (rateAdHolder != null) {
            rateAdHolder.setVisibility(View.GONE);
        }
        if (operationWebView != null) {
            operationWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the list's empty-data state to the marquee holder only.
     */
    public void scrollAdState(boolean isDataGone) {
        if (adHolder != null) {
            adHolder.scrollAdState(isDataGone);
        }
    }

    @Override
    public void onTabClicked(String pageName) {
        // Hidden first so the novice layout ends up visible only for new_users_page. Any other
        // page name leaves the ad blocks as they were. This dereference requires onViewCreated to
        // have run.
        operationNoviceViewLayout.setVisibility(View.GONE);
        if ("surround_cargolist".equals(pageName)) {
            refreshRateAdHolder();
        } else if ("cargolist".equals(pageName)) {
            refreshRateAdHolder();
        } else if ("new_users_page".equals(pageName)) {
            operationNoviceViewLayout.setVisibility(View.VISIBLE);
            mOperationNoviceView.setLocationCode(1031);
            hideAd();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    public void onGetResponse(boolean allowWeb, CargoesWithRecommendsResponse response) {
        // Tips are stored before the refresh so that getTip reads this response's data. On the
        // novice page they are kept but not shown.
        RateAdHolderHelper.getInstance().setTip(response.getTips());
        if (TextUtils.equals(callback.getPageName(), "cargolist") || TextUtils.equals(callback.getPageName(), "surround_cargolist")) {
            refreshRateAdHolder(allowWeb);
        }
    }

    @Override
    public void setFilterAdapter(FilterListener adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onViewCreated(View view) {
        // The four ad areas come from fixed ids in the fragment layout. The holders are generated
        // from these views, and the null checks in the refresh methods cover generators that
        // return null.
        View newAdView = view.findViewById(R.id.ad_layout_new);
        View scrollMessageView = view.findViewById(R.id.rl_scroll_message);
        View rateMessageView = view.findViewById(R.id.rl_scroll_message_rate);
        operationWebView = view.findViewById(R.id.operation_web_view);
        operationWebView.setNeedFilterRepeatUrlState(true);
        newAdHolder = NewAdHolder.GENERATOR.generate(newAdView);
        adHolder = AdMemberHolder.GENERATOR.generate(scrollMessageView);
        if (adHolder != null) {
            adHolder.bindMarqueeLifeCycle(mFragment.getActivity());
            adHolder.setMainTabPageName("maincargo");
        }
        rateAdHolder = RateAdHolder.GENERATOR.generate(rateMessageView);
        // The dismiss listener keeps the shared dismissed flag in step with the rate ad. On
        // dismissal it re-runs the refresh so the area is recomputed with the flag set.
        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
            @Override
            public void onShow() {
                RateAdHolderHelper.getInstance().setIsHasDismass(false);
            }

            @Override
            public void onDismiss() {
                RateAdHolderHelper.getInstance().setIsHasDismass(true);
                refreshRateAdHolder();
            }
        });
        operationNoviceViewLayout = view.findViewById(R.id.layout_operation_novice_view);
        mOperationNoviceView = view.findViewById(R.id.operation_novice_view);
        mOperationNoviceView.setPageName("new_users_page");
        // At creation, the novice view is shown only when the host is already on new_users_page;
        // this matches what onTabClicked does later.
        if (TextUtils.equals(callback.getPageName(), "new_users_page")) {
            operationNoviceViewLayout.setVisibility(View.VISIBLE);
            mOperationNoviceView.setLocationCode(1031);
        } else {
            operationNoviceViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The page name drives which branches the tab and response handlers take, and isViewCreated
     * gates both refresh methods.
     */
    public interface Callback {

        String getPageName();

        FilterSelectedData getSelectedData();

        boolean isViewCreated();

    }

}
