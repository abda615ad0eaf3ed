/*
 * Shows one of three things in a floating bar: an add-info row, an order-info row or a scrolling
 * ad strip. Each show method stores its payload in mResp or mCertificateBarInfo, sets
 * mIsSubscribe, and hides the other sections. onClick reads the same fields to choose a navigation
 * target and the tap event to log. A certificate prompt and an add-info response with needShow ==
 * 1 block each other, and whichever is set first stays. The list and scroll paths clear the
 * certificate unconditionally. mPageName, set by the host, switches event names between the
 * "New_MonitorList" set and the older short-distance set.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdShortDistancScrollHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendCargoNewBroadcastShortHolder;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortDistanceBroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.xavier.XRouter;

/**
 * The bar is its own click listener. init registers it on the two rows and on the add-info button,
 * and onClick tells them apart by view id.
 */
public class ShortDistanceFloatingBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Used as both the page name and the "source" value in log events whenever mIsSubscribe is
     * true.
     */
    public static final String SUBSCRIBE_SHORT_DISTANCE = "ShortDistance_Monitor_Gateway";
    private TextView mAddInfoBtn;
    private TextView mAddInfoTv;
    private View mAddInfoRl;
    private Context mContext;
    private TextView mOrderInfoBtn;
    private View mOrderInfoRl;
    private TextView mOrderInfoTv;
    /**
     * The last response shown. It is set to null when a certificate prompt takes over, so onClick
     * then falls through to the certificate branches.
     */
    private AddInfoBarResp mResp;
    private ImageView mOrderCarLabelIv;
    /**
     * Comes from the caller of showAddInfoBar or showListInfoBar and is forced to false by
     * showScrollBar. It picks log page names, element ids, the monitor_status label and the car
     * label's visibility.
     */
    private boolean mIsSubscribe;

    /**
     * When this equals "New_MonitorList", the "NewMonitorL_" element ids are logged and the ad
     * holder also receives the page name. Any other value, including null, uses the older event
     * names.
     */
    private String mPageName;
    /**
     * Sent only with the car-paper events on pages other than "New_MonitorList".
     */
    private String mReferPageName;

    @Override
    public void onClick(View view) {
        // Order row: navigation to jumpPath happens before logging, and only while a response is
        // stored. Car-paper and ordinary orders log different element ids.
        if (view.getId() == R.id.rl_order_info) {
            if (mResp != null) {
                jumpUrl(mContext, mResp.jumpPath);
                if (mResp.isCarPaper()) {
                    if ("New_MonitorList".equals(mPageName)) {
                        YmmLogger.commonLog()
                                .page(mPageName)
                                .elementId("NewMonitorL_TransferIdentity_btn")
                                .param("user_id", ApiManager.getImpl(AccountService.class)
                                        .getUserId())
                                .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                                .tap().enqueue();
                    } else {
                        // On the older pages the subscribe flag picks both the page and the
                        // element id. For example, subscribed gives SUBSCRIBE_SHORT_DISTANCE with
                        // "ShortD_CountDownTip_btn".
                        YmmLogger.commonLog()
                                .page(mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                                .elementId(mIsSubscribe ? "ShortD_CountDownTip_btn" : "ShortD_ListenList_CountDownTip_btn")
                                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                                .param("refer_page_name", mReferPageName)
                                .tap().enqueue();
                    }
                } else {
                    if ("New_MonitorList".equals(mPageName)) {
                        YmmLogger.commonLog()
                                .page(mPageName)
                                .elementId("NewMonitorL_OngoingOrders_btn")
                                .param("user_id", ApiManager.getImpl(AccountService.class)
                                        .getUserId())
                                .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                                .tap().enqueue();
                    } else {
                        // The ordinary-order tap on older pages always logs the listen-list page,
                        // whatever the subscribe state, and carries no user id.
                        YmmLogger.commonLog()
                                .page("ShortDistance_MonitorList")
                                .elementId("ShortD_InProgressOrder_btn")
                                .tap().enqueue();
                    }
                }
            }
        } else if (view.getId() == R.id.rl_add_info) {
            // A certificate prompt takes precedence over any stored response. The row tap routes
            // to guideUrl, and the tracker tap is recorded even when guideUrl is empty.
            if (mCertificateBarInfo != null) {
                if (!TextUtils.isEmpty(mCertificateBarInfo.guideUrl)) {
                    XRouter.resolve(getContext(), mCertificateBarInfo.guideUrl).start(getContext());
                }
                CMModuleHelper.getTracker().tap("subscribe_hall", "fiveCredentialTap").track();
            } else if (mResp != null) {
                jumpUrl(mContext, mResp.jumpPath);
                if ("New_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("NewMonitorL_TruckInfo_btn")
                            .param("user_id", ApiManager.getImpl(AccountService.class)
                                    .getUserId())
                            .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                            .tap().enqueue();
                } else {
                    // location_city is read from a static field of one of two classes, chosen by
                    // the subscribe flag, so its value depends on whatever those classes last
                    // stored.
                    YmmLogger.commonLog()
                            .page(mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                            .elementId("DriverInfo_btn")
                            .param("source", mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .param("location_city", mIsSubscribe ? RecommendCargoNewBroadcastShortHolder.mLocationCityName : ShortDistanceBroadcastHistoryActivity.mLocationCityName)
                            .tap().enqueue();
                }
            }
        } else if (view.getId() == R.id.tv_add_info_btn) {
            // The button follows the same steps as the row, except that a certificate prompt
            // routes to btnClickUrl instead of guideUrl.
            if (mCertificateBarInfo != null) {
                if (!TextUtils.isEmpty(mCertificateBarInfo.btnClickUrl)) {
                    XRouter.resolve(getContext(), mCertificateBarInfo.btnClickUrl).start(getContext());
                }
                CMModuleHelper.getTracker().tap("subscribe_hall", "fiveCredentialTap").track();
            } else if (mResp != null) {
                jumpUrl(mContext, mResp.jumpPath);
                if ("New_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("NewMonitorL_TruckInfo_btn")
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                            .tap().enqueue();
                } else {
                    YmmLogger.commonLog()
                            .page(mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                            .elementId("DriverInfo_btn")
                            .param("source", mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .param("location_city", mIsSubscribe ? RecommendCargoNewBroadcastShortHolder.mLocationCityName : ShortDistanceBroadcastHistoryActivity.mLocationCityName)
                            .tap().enqueue();
                }
            }
        }
    }
    
    public ShortDistanceFloatingBar(Context context) {
        // The constructor argument is wrapped by ScaleDisplayUtils before the superclass sees it.
        // That is why init receives getContext() and not the raw argument.
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"));
        init(getContext());
    }

    public ShortDistanceFloatingBar(Context context, AttributeSet attrs) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs);
        init(getContext());
    }

    /**
     * Built in init around the scroll-message layout. The add-info, order and certificate paths
     * switch it off, and showScrollBar hands it the response.
     */
    private AdShortDistancScrollHolder mAdHolder;
    /**
     * While this is non-null, the add-info row shows the certificate prompt. showAddInfoBar then
     * returns early and onClick routes through it.
     */
    private CertificateBarInfo mCertificateBarInfo;

    private void init(Context context) {
        mContext = context;
        // Inflating with attachToRoot true adds the layout as children of this bar, so the
        // findViewById calls below depend on running after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.view_short_distance_floating_bar, this, true);
        mAddInfoRl = findViewById(R.id.rl_add_info);
        mOrderInfoRl = findViewById(R.id.rl_order_info);
        mAddInfoTv = findViewById(R.id.tv_add_info);
        mAddInfoBtn = findViewById(R.id.tv_add_info_btn);
        mOrderInfoTv = findViewById(R.id.tv_order_info);
        mOrderInfoBtn = findViewById(R.id.tv_order_info_btn);
        mOrderCarLabelIv = findViewById(R.id.iv_car_paper_label);
        // The holder comes from its GENERATOR factory and is cast to the concrete holder type.
        mAdHolder = (AdShortDistancScrollHolder) AdShortDistancScrollHolder.GENERATOR.generate(findViewById(R.id.rl_scroll_message_short));

        // Only these two rows and the add-info button get this listener; mOrderInfoBtn is not
        // registered here.
        findViewById(R.id.rl_order_info).setOnClickListener(this);
        findViewById(R.id.rl_add_info).setOnClickListener(this);
        mAddInfoBtn.setOnClickListener(this);
    }

    private void adjustLayoutWithBigFont() {
        if (ScaleDisplayUtils.isScaled()) {
            // While display scaling is active, the add-info text width is fixed at 180 dp
            // converted to pixels, replacing whatever width the layout set.
            mAddInfoTv.getLayoutParams().width = ConvertUtil.dp2px(getContext(), 180.0F);
        }
    }

    public void showAddInfoBar(AddInfoBarResp resp, boolean isSubscribe) {
        // While a certificate prompt is stored, responses cannot replace it. Nothing is updated or
        // logged in that case.
        if (mCertificateBarInfo != null) {
            return;
        }
        mResp = resp;
        mIsSubscribe = isSubscribe;
        // Only needShow == 1 shows the row. Any other value hides it, but the text, button label
        // and generic pageview below are still applied.
        mAddInfoRl.setVisibility(resp.needShow == 1 ? VISIBLE : GONE);
        if (resp.needShow == 1) {
            mCertificateBarInfo = null;
        }

        if (resp.needShow == 1 && "New_MonitorList".equals(mPageName)) {
            YmmLogger.commonLog()
                    .page(mPageName)
                    .elementId("NewMonitorL_TruckInfo_pageview")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                    .view().enqueue();
        }
        // The order row and ad strip are hidden so that, at most, the add-info row is visible.
        mOrderInfoRl.setVisibility(GONE);
        mAdHolder.setShow(false);
        // An empty or null presentation leaves the previous text on screen.
        if (!TextUtils.isEmpty(resp.presentation)) {
            mAddInfoTv.setText(Html.fromHtml(resp.presentation, null, new HtmlSizeLable(getContext())));
        }
        mAddInfoBtn.setText(resp.buttonKey);

        // This generic pageview is logged on every call that gets past the guard, whatever
        // needShow is.
        YmmLogger.commonLog()
                .page(mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                .elementId("pageview")
                .param("source", mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                .param("location_city", mIsSubscribe ? RecommendCargoNewBroadcastShortHolder.mLocationCityName : ShortDistanceBroadcastHistoryActivity.mLocationCityName)
                .view().enqueue();
    }

    public void notifyStop() {
        // Forwards to the ad holder; the bar keeps no other running state to stop.
        mAdHolder.notifyStop();
    }

    public void setReferPageName(String referPageName) {
        mReferPageName = referPageName;
    }

    public void showListInfoBar(AddInfoBarResp resp, boolean isSubscribe) {
        // Unlike showAddInfoBar, this clears any certificate prompt first, so an order response
        // always replaces it.
        mCertificateBarInfo = null;
        mResp = resp;
        mIsSubscribe = isSubscribe;
        mAddInfoRl.setVisibility(GONE);
        mOrderInfoRl.setVisibility(resp.needShow == 1 ? VISIBLE : GONE);
        mAdHolder.setShow(false);
        if (!TextUtils.isEmpty(resp.presentation)) {
            // The tag handler is built without a context here, whereas the add-info path passes
            // one.
            mOrderInfoTv.setText(Html.fromHtml(resp.presentation, null, new HtmlSizeLable()));
        }
        // A car-paper response colours the text orange (#FF5B00); any other response uses dark
        // grey (#333333).
        mOrderInfoTv.setTextColor(Color.parseColor(resp.isCarPaper() ? "#FF5B00" : "#333333"));
        if (resp.isCarPaper()) {
            // The car label appears only for a car-paper response while subscribed.
            if (mIsSubscribe) {
                mOrderCarLabelIv.setVisibility(VISIBLE);
            } else {
                mOrderCarLabelIv.setVisibility(GONE);
            }
            // The car-paper case hides the order button, so buttonKey is not applied there.
            mOrderInfoBtn.setVisibility(GONE);
            if ("New_MonitorList".equals(mPageName)) {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("NewMonitorL_TransferIdentity_pageview")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                        .view().enqueue();
            } else {
                YmmLogger.commonLog()
                        .page(mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                        .elementId(mIsSubscribe ? "ShortD_CountDown_Transgertip_Pageview" : "ShortD_ListenList_CountDownTip_pageview")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("refer_page_name", mReferPageName)
                        .view().enqueue();
            }
        } else {
            mOrderCarLabelIv.setVisibility(GONE);
            mOrderInfoBtn.setVisibility(VISIBLE);
            mOrderInfoBtn.setText(resp.buttonKey);

            if ("New_MonitorList".equals(mPageName)) {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("NewMonitorL_OngoingOrders_pageview")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("monitor_status", mIsSubscribe ? "听单中" : "休息中")
                        .view().enqueue();
            } else {
                YmmLogger.commonLog()
                        .page(mIsSubscribe ? SUBSCRIBE_SHORT_DISTANCE : "ShortDistance_MonitorList")
                        .elementId("ShortD_MonitorList_order")
                        .view().enqueue();
            }
        }
    }

    public void showScrollBar(AddInfoBarResp resp) {
        // This clears the certificate prompt and resets mIsSubscribe to false. Later clicks and
        // logs therefore use the non-subscribed names until another show method sets the flag
        // again.
        mCertificateBarInfo = null;
        mResp = resp;
        mIsSubscribe = false;
        mAddInfoRl.setVisibility(GONE);
        mOrderInfoRl.setVisibility(GONE);
        if ("New_MonitorList".equals(mPageName)) {
            // Only "New_MonitorList" passes the page name on to the ad holder.
            mAdHolder.setShortAd(resp, mPageName);
        } else {
            mAdHolder.setShortAd(resp);
        }
    }

    public boolean isCertificateBarShown() {
        // Stays true until showListInfoBar, showScrollBar or showCertificateBar(null) clears it.
        return mCertificateBarInfo != null;
    }

    public void showCertificateBar(CertificateBarInfo barInfo) {
        // Any stored response with needShow == 1 blocks the prompt. That includes one from
        // showListInfoBar, even though the add-info row is hidden in that case.
        if (mResp != null && mResp.needShow == 1) {
            return;
        }
        mCertificateBarInfo = barInfo;
        if (mCertificateBarInfo == null) {
            // A null payload hides the whole bar rather than one row. Only a non-null payload here
            // makes it visible again.
            setVisibility(GONE);
        } else {
            // Clearing the response sends onClick to the certificate branches. It also keeps this
            // method's own guard from blocking the next prompt.
            mResp = null;
            setVisibility(VISIBLE);
            mAdHolder.setShow(false);
            mOrderInfoRl.setVisibility(GONE);
            mAddInfoRl.setVisibility(VISIBLE);
            mAddInfoTv.setText(mCertificateBarInfo.guideTitle);
            mAddInfoBtn.setText(mCertificateBarInfo.btnText);

            // An exposure is tracked on every call with a non-null payload, including repeated
            // calls with the same payload.
            CMModuleHelper.getTracker().exposure("subscribe_hall", "fiveCredentialView").track();
        }
    }

    // Network URLs are opened in the web container, anything else is routed as a scheme URI.
    private static void jumpUrl(Context context, String jumpUrl) {
        // A missing context or an empty URL makes the jump a silent no-op.
        if (context == null || TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        // An http or https URL is wrapped by UriFactory.web with an empty second argument. A
        // scheme string is parsed directly, and the routed intent is started from the given
        // context.
        context.startActivity(XRouter.resolve(context, URLUtil.isNetworkUrl(jumpUrl) ?
                UriFactory.web(jumpUrl, "") : Uri.parse(jumpUrl)).route());
    }

    public void setPageName(String mPageName) {
        this.mPageName = mPageName;
    }

    /**
     * guideTitle and btnText fill the add-info row's text and button. guideUrl serves row taps and
     * btnClickUrl serves button taps, and an empty URL skips navigation but not tracking.
     */
    public static class CertificateBarInfo {
        public String guideTitle;
        public String btnText;
        public String guideUrl;
        public String btnClickUrl;
    }
}
