/*
 * Shows up to four tappable entries (order, task, package, score) driven by a
 * CargoNewBoradcastShortResponse. setCargoChannel copies each page's URL into a schema field, sets
 * titles with built-in fallbacks, shows or hides the package and score entries, and passes the
 * order count to SubscribeBizHelper. Each click handler reads its schema field at click time, so
 * an entry whose URL was never supplied does not navigate. Order and task URLs are routed through
 * Router, while package and score URLs are resolved through XRouter.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.LoginUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.xavier.XRouter;

public class NearbyOrderView extends FrameLayout {
    /**
     * Target URLs for the four entries. Each stays null until setCargoChannel receives the
     * matching page, and keeps its previous value when a later response omits that page.
     */
    private String mOrderSchema;
    private String mTaskSchema;
    private String mPackageSchema;
    private String mScoreSchema;
    private TextView mOrderCountTv;
    private LinearLayout mLLOrder;
    private LinearLayout mLLTask;
    private LinearLayout mLLPackage;
    private LinearLayout mLLScore;
    private TextView mOrderTv;
    private TextView mTaskTv;
    private TextView mPackageTv;
    private TextView mScoreTv;

    /**
     * Holds the last response given to setCargoChannel, including null.
     */
    private CargoNewBoradcastShortResponse mShortResp;

    /**
     * Every constructor runs init, so the layout and click handlers are ready whether the view is
     * built in code or inflated from XML.
     */
    public NearbyOrderView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public NearbyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public NearbyOrderView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public NearbyOrderView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(final Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        // The children below exist only after this inflate into this view, so the lookups must
        // follow it.
        View.inflate(context, R.layout.layout_nearby_order, this);

        mLLOrder = findViewById(R.id.ll_order);
        mLLTask = findViewById(R.id.ll_task);
        mLLPackage = findViewById(R.id.ll_package);
        mLLScore = findViewById(R.id.ll_score);
        mOrderTv = findViewById(R.id.tv_order);
        mTaskTv = findViewById(R.id.tv_task);
        mOrderCountTv = findViewById(R.id.tv_order_count);
        mPackageTv = findViewById(R.id.tv_package);
        mScoreTv = findViewById(R.id.tv_score);

        mLLOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler first returns when LoginUtil's login check on the clicked view
                // fails, and then returns when no URL has been set yet.
                if (!LoginUtil.checkLoginOnClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(mOrderSchema)) {
                    return;
                }
                // The tap is logged with the user id and with whether the short goods-notification
                // flag is on, reported as listening or resting.
                YmmLogger.commonLog().page("New_MonitorList")
                        .elementId("NewMonitorL_MyOrder_btn")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("monitor_status", SubscribeCookies.getGoodsNotifyShortFlag() ? "听单中" : "休息中")
                        .tap()
                        .enqueue();
                Intent intent;
                // Strings starting with "http", including "https", open as a web page through
                // UriFactory.web. Anything else is parsed as a URI and routed directly. A null
                // intent means nothing is started.
                if (mOrderSchema.startsWith("http")) {
                    intent = Router.route(context, UriFactory.web(mOrderSchema, ""));
                }else {
                    intent = Router.route(context, Uri.parse(mOrderSchema));
                }

                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        mLLTask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.checkLoginOnClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(mTaskSchema)) {
                    return;
                }
                YmmLogger.commonLog().page("New_MonitorList")
                        .elementId("NewMonitorL_MyAcitivity")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("monitor_status", SubscribeCookies.getGoodsNotifyShortFlag() ? "听单中" : "休息中")
                        .tap()
                        .enqueue();
                Intent intent;
                if (mTaskSchema.startsWith("http")) {
                    intent = Router.route(context, UriFactory.web(mTaskSchema, ""));
                }else {
                    intent = Router.route(context, Uri.parse(mTaskSchema));
                }

                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        mLLPackage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.checkLoginOnClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(mPackageSchema)) {
                    return;
                }
                // The package tap is tracked with the last city id before the URL is resolved
                // through XRouter. The score handler below tracks nothing.
                CMModuleHelper.getTracker().tap("New_MonitorList","NewmonitorL_productentrance_click")
                    .param("location_city",ApiManager.getImpl(CommonService.class).getLastCityId()).track();
                Intent intent = XRouter.resolve(context, mPackageSchema).route();
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        mLLScore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.checkLoginOnClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(mScoreSchema)) {
                    return;
                }
                Intent intent = XRouter.resolve(context, mScoreSchema).route();
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * This only replaces the badge text. Visibility stays as setCargoChannel left it, so a hidden
     * badge stays hidden.
     */
    public void setOrderCount(int count){
        mOrderCountTv.setText(String.valueOf(count));
    }

    public void setCargoChannel(CargoNewBoradcastShortResponse shortResp) {
        mShortResp = shortResp;
        // A null response is stored, but every label, URL and visibility is left as it was.
        if (shortResp != null) {
            if (shortResp.orderPage != null) {
                mOrderSchema = shortResp.orderPage.pageUrl;
                mOrderTv.setText(TextUtils.isEmpty(shortResp.orderPage.title)? "我的订单" : shortResp.orderPage.title);

                // For example, orderCount "3" becomes 3, which is saved to SubscribeBizHelper, and
                // the badge then shows the raw string "3". A result of 0 or less hides the badge.
                int shortOrderCount = NumberUtil.getInteger(shortResp.orderPage.orderCount, 0);
                Ymmlog.i("NearbyOrderView", "setMShortOrderCount:" + shortOrderCount);
                SubscribeBizHelper.INSTANCE.setMShortOrderCount(shortOrderCount);
                if (shortOrderCount > 0) {
                    mOrderCountTv.setVisibility(View.VISIBLE);
                    mOrderCountTv.setText(shortResp.orderPage.orderCount);
                } else {
                    mOrderCountTv.setVisibility(View.GONE);
                }
            }
            if (shortResp.taskPage != null) {
                mTaskSchema = shortResp.taskPage.pageUrl;
                // The order, task, package and score titles each fall back to a fixed default when
                // the server title is empty.
                mTaskTv.setText(TextUtils.isEmpty(shortResp.taskPage.title) ? "我的福利" : shortResp.taskPage.title);
            }
            if (shortResp.packagePage != null
                    && !TextUtils.isEmpty(shortResp.packagePage.pageUrl)) {
                // Exposure is tracked only while the entry is not yet visible. Repeated updates
                // that carry a package page therefore log once until the entry is hidden again.
                if (mLLPackage.getVisibility() != View.VISIBLE){
                    CMModuleHelper.getTracker().exposure("New_MonitorList","NewmonitorL_productentrance_view")
                        .param("location_city",ApiManager.getImpl(CommonService.class).getLastCityId()).track();
                }
                mLLPackage.setVisibility(View.VISIBLE);
                mPackageSchema = shortResp.packagePage.pageUrl;
                mPackageTv.setText(TextUtils.isEmpty(shortResp.packagePage.title) ? "省钱套餐" : shortResp.packagePage.title);
            } else {
                mLLPackage.setVisibility(View.GONE);
            }
            // The score entry follows the same show-or-hide rule as package, but without exposure
            // tracking.
            if (shortResp.serviceScorePage != null
                    && !TextUtils.isEmpty(shortResp.serviceScorePage.pageUrl)) {
                mLLScore.setVisibility(View.VISIBLE);
                mScoreSchema = shortResp.serviceScorePage.pageUrl;
                mScoreTv.setText(TextUtils.isEmpty(shortResp.serviceScorePage.title) ? "服务分" : shortResp.serviceScorePage.title);
            } else {
                mLLScore.setVisibility(View.GONE);
            }
        }
    }
}
