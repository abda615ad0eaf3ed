/*
 * Hosts a React Native entry for the driver operation platform and decides whether it should
 * appear. That decision uses per-user SharedPreferences records and configured limits. setData
 * loads the RN component into the container once. refreshData and foldBar only send events to the
 * RN container. The static gating methods keep a shown count keyed by date and user id and a
 * last-close time keyed by user id. They compare these against NewConfigUtil's maximum count and
 * its interval in seconds. fold and unfold change only mItemRl's width, switching it between a
 * fixed dp width and the screen width.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.utils.app.ScreenUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.rnservice.model.IRNView;

/**
 * 司机操作平台入驻引导
 */
public class BottomAgreementGuideView extends RelativeLayout {

    public static final String TAG = "BottomAgreementGuideView";

    private IRNView irnView;
    private FrameLayout mContainerFl;
    public RelativeLayout mItemRl;

    /**
     * Both values are in dp; itemHeight sizes the RN view and itemFoldedWidth is the folded item
     * width.
     */
    private int itemHeight = 50;
    private int itemFoldedWidth = 78;

    public BottomAgreementGuideView(Context context) {
        super(context);
        init();
    }

    public BottomAgreementGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_agreement_guide, this, true);
        mContainerFl = rootView.findViewById(R.id.fl_rn_container);
        mItemRl = rootView.findViewById(R.id.rl_item);
    }

    public void setData(Activity activity) {
        // The gate is checked first, so a bar that is not due is hidden without touching the RN
        // service.
        if (!needRequest()) {
            Ymmlog.i(TAG, "no need to setData");
            setVisibility(GONE);
            return;
        }
        if (activity == null || ApiManager.getImpl(IRNService.class) == null) {
            Ymmlog.i(TAG, "IRNService is null");
            setVisibility(GONE);
            return;
        }
        irnView = ApiManager.getImpl(IRNService.class).getRNView(activity);
        // The empty-container check keeps repeated setData calls from adding a second RN view.
        if (mContainerFl.getChildCount() == 0 && irnView != null) {
            // The cast requires the IRNView implementation to be a View; it is sized to the full
            // screen width by itemHeight dp.
            mContainerFl.addView((View) irnView, DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()), ConvertUtil.dp2px(itemHeight));
            try {
                // Load failures are logged and swallowed, leaving the added view without content.
                irnView.load("cargomatch", "driveroperationplatformentrance", null);
            } catch (Exception e) {
                Ymmlog.i("RNView load error:", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 需要显示时为true
     * 场景：已显示次数<最大展示次数 且  （距上次关闭时长 >= 两次展示间隔时长 或无关闭记录，即默认显示）
     */
    public static boolean needShowView() {
        Ymmlog.i("needShowView", "getShownTimes:" + getShownTimes() + "getMaxShownTimes:" + getMaxShownTimes()
                + "shownMinutesBefore:" + shownMinutesBefore() + "getShownInterval:" + getShownInterval());
        // shownMinutesBefore is in seconds. Example: 1 shown today, a maximum of 3, an interval of
        // 600 and a close 700 s ago give 1 < 3 and 700 >= 600, so the bar shows; a close 300 s ago
        // hides it. With no close record the close time is 0, so the elapsed value is the current
        // time in seconds. A negative value, which arises when the stored close time is later than
        // the clock, also passes.
        return getShownTimes() < getMaxShownTimes() && (shownMinutesBefore() >= getShownInterval() || shownMinutesBefore() < 0);
    }

    /**
     * 无次数限制时，默认拉取显示
     * 需要显示时为true
     */
    public static boolean needRequest() {
        // A maximum of zero or less means there is no display limit, so the request always goes
        // ahead.
        if (getMaxShownTimes() <= 0) {
            return true;
        }
        return needShowView();
    }

    /**
     * 记录关闭时间
     */
    public static void recordCloseTime() {
        // The key ends with the user id, so each account keeps its own close time.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", "LAST_CLOSE_TIME" + ApiManager.getImpl(AccountService.class).getUserId(), System.currentTimeMillis());
    }

    /**
     * 记录展示次数
     */
    public static void recordShownTimes() {
        // A read-then-write increment. Because the key includes today's date, a new day reads a
        // new key with default 0 and the count restarts.
        int times = getShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", TimeUtils.getDate(System.currentTimeMillis()) + "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId(), (++times));
    }

    /**
     * 当天展示次数
     */
    public static int getShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", TimeUtils.getDate(System.currentTimeMillis()) + "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId(), 0);
    }

    /**
     * UI最大展示次数
     */
    public static int getMaxShownTimes() {
        return NewConfigUtil.getAlertNumber();
    }

    /**
     * 关闭该页面后，距现在多少秒
     */
    public static int shownMinutesBefore() {
        // Elapsed milliseconds since the last close, divided by 1000 and truncated to int.
        return (int) ((System.currentTimeMillis() - getCloseTime()) / 1000);
    }

    private static long getCloseTime() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", "LAST_CLOSE_TIME" + ApiManager.getImpl(AccountService.class).getUserId(), 0L);
    }

    /**
     * UI两次展示时间间隔，单位：秒
     */
    public static int getShownInterval() {
        return NewConfigUtil.getAlertIntervalTime();
    }

    /**
     * 通知RN容器刷新
     */
    public void refreshData() {
        // Only signals the RN container to refresh; the view itself is left unchanged here.
        if (!needRequest()) {
            Ymmlog.i(TAG, "no need to refreshData");
            setVisibility(GONE);
            return;
        }
        try {
            IRNService irnService = ApiManager.getImpl(IRNService.class);
            if (irnService != null) {
                irnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "DriverOpPlatWillRefresh", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * driveroperationplatformentrance收缩
     * */
    public void fold() {
        if (mItemRl == null) {
            return;
        }
        // The cast requires mItemRl's layout params to be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mItemRl.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(PluginCargoContextUtil.get(), itemFoldedWidth);
        mItemRl.setLayoutParams(layoutParams);
    }

    /*
     * driveroperationplatformentrance展开至屏幕宽度
     * */
    public void unfold() {
        if (mItemRl == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mItemRl.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
        mItemRl.setLayoutParams(layoutParams);
    }

    /**
     * 通知RN容器列表滚动，折叠
     */
    public static void foldBar(String trigger) {
        // trigger only appears in the log; the same scroll event is sent whatever its value.
        Ymmlog.i(TAG, "fold Bar" + trigger);
        try {
            IRNService irnService = ApiManager.getImpl(IRNService.class);
            if (irnService != null) {
                irnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "DriverOpPlatDidScroll", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        // Only drops the reference; the RN view stays inside mContainerFl.
        irnView = null;
    }
}
