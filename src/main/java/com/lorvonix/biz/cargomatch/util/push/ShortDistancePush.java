/*
 * Registers, on driver clients only, a push consumer that decides whether the main screen must
 * rebuild its tabs for the nearby-cargo feature. When a message arrives, the consumer reads a
 * whitelist flag from the push, checks whether the top activity is one of the home screens, and
 * asks the main-tab service whether a nearby tab is currently shown. On a home screen it opens the
 * refresh route only when whitelist status and tab presence disagree; on any other screen it
 * stores a flag that a tab refresh is pending. Every branch ends the play timer's current turn.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.app.Activity;
import android.content.Context;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;

import java.util.List;

/**
 * 短途搜索货源，推送，展示头部方做跳转
 */
public class ShortDistancePush implements PushInit {

    /**
     * Log tag used by the home-page check.
     */
    private static final String TAG = "PUSH_RECEIVE";

    /**
     * Push business type that this consumer is registered under with the push center.
     */
    public static final String BIZ_TYPE_SHORT_REFRESH = "189377";
    /**
     * Route opened to make the main screen rebuild its tabs; its query asks for a forced tab
     * refresh.
     */
    public static final String REFRESH_URL = "ymm://view/main?force-refresh-tab=1";


    @Override
    public void register() {
        // Paired trace hooks mark method entry and exit with the same id, so each return path
        // calls the exit hook.
        AppMethodBeat.i(238645);
        // Other client kinds register nothing here.
        if(ClientUtil.isDriverClient()){
            registerShortRefreshTabJumpPush();
        }
        AppMethodBeat.o(238645);
    }

    @Override
    public void unRegister() {
    }

    private void registerShortRefreshTabJumpPush() {
        AppMethodBeat.i(238646);
        // The consumer goes into the cargo-match module's push center, keyed by the short-refresh
        // business type.
        MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)
                .register(BIZ_TYPE_SHORT_REFRESH, new BasePushConsumer() {
                    @Override
                    public void consumeOnNotificationReady(Context context, PushMessage pushMessage, PlayTimer timer) {
                        AppMethodBeat.i(238644);
                        String whiteFlag = PushUtils.getPushTypeName(pushMessage, "whiteFlag");
                        // Only the exact string "true" counts as whitelisted; a missing flag,
                        // "TRUE" or any other value counts as not whitelisted.
                        boolean isWhite = "true".equals(whiteFlag);
                        Ymmlog.i("nearby", "short-refreshtab-consumeOnNotificationReady" + isWhite);
                        // Worked cases: whitelisted with no nearby tab opens the refresh route;
                        // not whitelisted with a nearby tab also opens it; when the flag and the
                        // tab agree, nothing is opened.
                        if(isHomePage()){
                            Ymmlog.i("nearby", "short-nearby-refresh");
                            if(isWhite){
                                if(!hasNearByTab()){
                                    //白名单而且本地没有就近tab需要刷新
                                    IntentUtil.start(REFRESH_URL);
                                    Ymmlog.i("nearby", "short-nearby-inwhite-force");
                                }
                            }else{
                                if(hasNearByTab()){
                                    //非白名单但是本地有就近tab需要刷新
                                    IntentUtil.start(REFRESH_URL);
                                    Ymmlog.i("nearby", "short-nearby-nowhite-force");
                                }
                            }
                        }else{
                            //不在首页就存起来
                            Ymmlog.i("nearby", "short-nearby-save");
                            // Away from the home screen no route is opened; instead a stored flag
                            // records that a tab refresh is pending.
                            NewUserGuideUtil.setRrefreshTab(true);
                        }
                        // The turn is ended on every branch, including when nothing was opened.
                        timer.endThisTurn();
                        AppMethodBeat.o(238644);
                    }
                });
        AppMethodBeat.o(238646);
    }

    /**
     * 是否处于首页
     *
     * @return true: 处于首页
     */
    private boolean isHomePage() {
        AppMethodBeat.i(238647);
        Activity activity = getTopShowActivity();
        boolean isHomePage = false;
        if (activity != null) {
            String className = activity.getComponentName().getClassName();
            Ymmlog.i(TAG, "className = " + className);
            // Compares the full class name against a fixed set of home screens; a null top
            // activity or any other class gives false.
            if ("com.solnorix.activity.HomeActivity".equals(className)
                    || "com.solnorix.android.activity.HomeActivity".equals(className)
                    || "com.fentadex.logistics.carrier.ui.CarrierMainActivity".equals(className)
                    || "com.fentadex.logistics.consignor.uis.ConsignorMainTabsActivity".equals(className)) {
                isHomePage = true;
            }
        }
        Ymmlog.i(TAG, "isHomePage = " + isHomePage + "; activity = " + activity);
        AppMethodBeat.o(238647);
        return isHomePage;
    }

    private boolean hasNearByTab(){
        AppMethodBeat.i(238648);
        // Looks first for the short-distance list fragment, then for the nearby-cargo fragment of
        // the find-cargo service; -1 from both means no nearby tab.
        int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
        if(index == -1){
           index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
        }
        boolean isHas = index != -1;
        AppMethodBeat.o(238648);
        return isHas;
    }

    /**
     * 获取当前正在显示的Activity，优先取存活Activity列表中的最后一个，否则取Activity栈的当前Activity
     */
    private Activity getTopShowActivity() {
        AppMethodBeat.i(238649);
        // Starts from the stack's current activity but prefers the last entry of the alive list
        // when that list has items; e.g. alive [A, B] returns B even if current is A.
        Activity activity = ActivityStack.getInstance().getCurrent();
        List<Activity> activity_list = ActivityStack.getInstance().getAllAliveActivities();
        if (CollectionUtil.isNotEmpty(activity_list)) {
            activity = activity_list.get(activity_list.size() - 1);
        }
        AppMethodBeat.o(238649);
        return activity;
    }

}
