/*
 * A row of four entry tiles (order, task, package, score), each of which opens a page when tapped.
 * setCargoChannel copies each tile's target address and title from a server response into fields.
 * Each tile's click handler later reads its address, checks login, and routes to that page. This
 * code never hides the order and task tiles, and falls back to fixed titles when the response
 * gives none. The package and score tiles are shown only when their address is non-empty. Until
 * setCargoChannel supplies an address, tapping a tile does nothing.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.mb.cargomatch.biz.search.subscribe.manager.SubscribeBizHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.xavier.XRouter;

public class NearbyOrderView extends FrameLayout {
    private LinearLayout mLLOrder;
    private LinearLayout mLLTask;
    private LinearLayout mLLPackage;
    private LinearLayout mLLScore;
    private TextView mOrderTv;
    private TextView mTaskTv;
    private TextView mOrderCountTv;
    private TextView mPackageTv;
    private TextView mScoreTv;

    /**
     * Each address is read by exactly one click handler and stays null until setCargoChannel sets
     * it.
     */
    private String mOrderSchema;
    private String mTaskSchema;
    private String mPackageSchema;
    private String mScoreSchema;

    private CargoNewBoradcastShortResponse mShortResp;
    public NearbyOrderView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public NearbyOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public NearbyOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NearbyOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Binds all the children and installs four click handlers that share the same gate: a login
     * check on the tapped view, then an empty-address check. Either check returns silently.
     */
    private void init(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout_nearby_order, this);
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
                if (!LoginUtil.checkLoginOnClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(mOrderSchema)) {
                    return;
                }
                // Logs the tap with the user id and a status chosen by the goods-notify flag,
                // before routing.
                YmmLogger.commonLog().page("New_MonitorList").elementId("NewMonitorL_MyOrder_btn")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("monitor_status", SubscribeCookies.getGoodsNotifyShortFlag() ? "听单中" : "休息中")
                        .tap().enqueue();
                Intent intent;
                // An address starting with http is wrapped as a web page route; anything else is
                // parsed as an app URI. A null intent is skipped, so nothing starts.
                if (mOrderSchema.startsWith("http")) {
                    intent = Router.route(context, UriFactory.web(mOrderSchema, ""));
                } else {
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
                // Same gate, logging and http-or-URI routing as the order tile, with its own
                // element id.
                YmmLogger.commonLog().page("New_MonitorList").elementId("NewMonitorL_MyAcitivity")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("monitor_status", SubscribeCookies.getGoodsNotifyShortFlag() ? "听单中" : "休息中")
                        .tap().enqueue();
                Intent intent;
                if (mTaskSchema.startsWith("http")) {
                    intent = Router.route(context, UriFactory.web(mTaskSchema, ""));
                } else {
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
                Intent intent;
                // Unlike the first two tiles, this one logs through the module tracker with the
                // last city id, and routes every address through XRouter whatever its form.
                CMModuleHelper.getTracker().tap("New_MonitorList", "NewmonitorL_productentrance_click")
                        .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId()).track();
                intent = XRouter.resolve(context, mPackageSchema).route();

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
                Intent intent;
                // Routes like the package tile but logs no tap event.
                intent = XRouter.resolve(context, mScoreSchema).route();

                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * 设置订单数量
     */
    public void setOrderCount(int orderCount) {
        // Sets the text only and does not change visibility, so the badge stays hidden if
        // setCargoChannel last hid it.
        mOrderCountTv.setText(String.valueOf(orderCount));
    }

    /**
     * 数据渠道引导数据
     */
    public void setCargoChannel(CargoNewBoradcastShortResponse bean) {
        // A null response is stored but changes nothing on screen. A missing order or task block
        // leaves that tile's previous address and title in place, while a missing package or score
        // block hides that tile.
        mShortResp = bean;
        if (mShortResp != null) {
            if (mShortResp.orderPage != null) {
                mOrderSchema = mShortResp.orderPage.pageUrl;
                mOrderTv.setText(!TextUtils.isEmpty(mShortResp.orderPage.title) ? mShortResp.orderPage.title : "我的订单");

                // The count arrives as text and is converted with 0 as the fallback. That int is
                // passed to SubscribeBizHelper and decides whether the badge shows, while the
                // badge displays the original text. For example, "3" gives 3 and a visible badge
                // reading 3, and "0" hides the badge.
                int mOrderCount = NumberUtil.getInteger(mShortResp.orderPage.orderCount, 0);
                Ymmlog.i(NearbyOrderView.class.getSimpleName(),"setMShortOrderCount:" + mOrderCount);
                SubscribeBizHelper.INSTANCE.setMShortOrderCount(mOrderCount);
                if (mOrderCount > 0) {
                    mOrderCountTv.setVisibility(View.VISIBLE);
                    mOrderCountTv.setText(mShortResp.orderPage.orderCount);
                } else {
                    mOrderCountTv.setVisibility(View.GONE);
                }
            }

            if (mShortResp.taskPage != null) {
                mTaskSchema = mShortResp.taskPage.pageUrl;
                mTaskTv.setText(!TextUtils.isEmpty(mShortResp.taskPage.title) ? mShortResp.taskPage.title : "我的福利");
            }

            if (mShortResp.packagePage != null && !TextUtils.isEmpty(mShortResp.packagePage.pageUrl)) {
                // Exposure is logged only when the tile goes from not visible to visible, so
                // repeated responses with a package page log it once.
                if (mLLPackage.getVisibility() != View.VISIBLE) {
                    CMModuleHelper.getTracker().exposure("New_MonitorList", "NewmonitorL_productentrance_view")
                            .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId()).track();
                }
                mLLPackage.setVisibility(View.VISIBLE);
                mPackageSchema = mShortResp.packagePage.pageUrl;
                mPackageTv.setText(!TextUtils.isEmpty(mShortResp.packagePage.title) ? mShortResp.packagePage.title : "省钱套餐");
            } else {
                mLLPackage.setVisibility(View.GONE);
            }
            // Follows the package rule but with no exposure log. When the tile is hidden, the old
            // mScoreSchema is kept, but the tile cannot be tapped.
            if (mShortResp.serviceScorePage != null && !TextUtils.isEmpty(mShortResp.serviceScorePage.pageUrl)) {
                mLLScore.setVisibility(View.VISIBLE);
                mScoreSchema = mShortResp.serviceScorePage.pageUrl;
                mScoreTv.setText(!TextUtils.isEmpty(mShortResp.serviceScorePage.title) ? mShortResp.serviceScorePage.title : "服务分");
            } else {
                mLLScore.setVisibility(View.GONE);
            }
        }
    }
}
