/*
 * Registers, on the driver client only, a push consumer for the short-distance refresh business
 * type that decides whether to force-refresh the home tabs. When a message arrives, the consumer
 * checks whether the top activity is one of the known home screens. It then compares the message's
 * whiteFlag with whether a nearby-cargo tab exists and opens REFRESH_URL when they disagree. Off
 * the home screen it only stores a flag through NewUserGuideUtil. The login, visibility and
 * unRegister hooks do nothing.
 */
package com.mb.cargomatch.common.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.mb.framework.MBModule;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;

import java.util.List;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

public class ShortDistancePush implements PushInit {

    public static final String BIZ_TYPE_SHORT_REFRESH = "189377";//市内货刷新首页业务通知ID
    public static final String REFRESH_URL = "ymm://view/main?force-refresh-tab=1";
    private static final String TAG = "PUSH_RECEIVE";

    @Override
    public void register() {
        // Other clients get no consumer registered, so this business type is not handled here for
        // them.
        if (ClientUtil.isDriverClient()) {  //司机端
            registerShortRefreshTabJumpPush();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {

    }

    @Override
    public void onAppShownStatusChanged(boolean isAppShown) {

    }

    @Override
    public void unRegister() {

    }

    /**
     * 市内货 司机端刷新tab监听
     */
    private void registerShortRefreshTabJumpPush() {
        PushModularCenter pushModularCenter = MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class);
        pushModularCenter.register(BIZ_TYPE_SHORT_REFRESH, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer playTimer) {
                String whiteFlag = PushUtils.getPushTypeName(pushMessage, "whiteFlag");
                // Only the exact string "true" counts as whitelisted; a missing field or any other
                // value is treated as not whitelisted.
                boolean inWhite = "true".equals(whiteFlag);
                Ymmlog.i("nearby", "short-refreshtab-consumeOnNotificationReady" + inWhite);
                if (isHomePage()) {
                    Ymmlog.i("nearby", "short-nearby-refresh");
                    // The refresh fires only on a mismatch: whitelisted with no nearby tab, or not
                    // whitelisted with one; when the tab already matches the flag nothing is
                    // opened.
                    if (inWhite) {
                        //in white
                        if (!hasNearByTab()) {
                            IntentUtil.start(REFRESH_URL);
                            Ymmlog.i("nearby", "short-nearby-inwhite-force");
                        }
                    } else {
                        //no in white
                        if (hasNearByTab()) {
                            IntentUtil.start(REFRESH_URL);
                            Ymmlog.i("nearby", "short-nearby-nowhite-force");
                        }
                    }
                } else {
                    //不在首页收到此消息
                    Ymmlog.i("nearby", "short-nearby-save");
                    // Off the home screen no navigation happens; only this flag is saved.
                    NewUserGuideUtil.setRrefreshTab(true);
                }
                // Reached on every path, including when nothing is refreshed, so this turn of the
                // timer always ends.
                playTimer.endThisTurn();
            }
        });
    }

    /**
     * 判断栈顶页面是不是首页
     */
    private boolean isHomePage() {
        Activity activity = getTopShowActivity();
        String clsName = "";
        boolean isHomePage = false;
        if (activity != null) {
            ComponentName componentName = activity.getComponentName();
            clsName = componentName.getClassName();
            Ymmlog.i(TAG, "className = " + clsName);
            // The top activity counts as home only when its class name equals one of these four
            // names exactly; a null top activity gives false.
            isHomePage = "com.solnorix.activity.HomeActivity".equals(clsName)
                    || "com.solnorix.android.activity.HomeActivity".equals(clsName)
                    || "com.fentadex.logistics.carrier.ui.CarrierMainActivity".equals(clsName)
                    || "com.fentadex.logistics.consignor.uis.ConsignorMainTabsActivity".equals(clsName);
        }
        Ymmlog.i(TAG, "isHomePage = " + isHomePage + "; activity = " + activity);
        return isHomePage;
    }

    //是否有附近货源tab
    private boolean hasNearByTab() {
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        int hasPos = maintabService.getMainTabPos(
                "com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment"
        );
        // getMainTabPos returns -1 for a missing tab, so the second provider is queried only when
        // the first has none; a match in either one makes the result true.
        if (hasPos == -1) {  //判断是否有运满满附近货源tab
            hasPos = maintabService.getMainTabPos(
                    "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                    "nearbyCargoFragment"
            );
        }

        return hasPos != -1;
    }

    private Activity getTopShowActivity() {
        Activity activity = ActivityStack.getInstance().getCurrent();
        List<Activity> allAliveActivities = ActivityStack.getInstance().getAllAliveActivities();
        // The last activity in the alive list is preferred; the stack's current activity, which
        // may be null, is only the fallback when that list is empty.
        if (CollectionUtil.isNotEmpty(allAliveActivities)) {
            Activity totalCurActivity = allAliveActivities.get(allAliveActivities.size() - 1);
            return totalCurActivity;
        }
        return activity;
    }
}
