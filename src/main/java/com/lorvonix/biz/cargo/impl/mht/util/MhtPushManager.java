/*
 * Wires cargo-side popups and push messages to the app's dialog managers and push channels.
 * register chooses, by location code, which main-tab popup callbacks and push consumers to
 * install, and unRegister tears several of them down. Each popup callback parses the server JSON
 * for its path, opens a plugin activity when the response asks for a popup, and otherwise calls
 * finish on the manager under the same path so the manager can move on. Push consumers are built
 * lazily, kept in static fields and reused. The rule-violation consumer shows a notification, then
 * asks the server for the rule status before opening the rule dialog.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.mb.lib.dialog.manager.service.Data;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.IDialogInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.CallAbnormalRemindActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.RuleStatusActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.bean.DeadNumberPopWindowResp;
import com.lorvonix.biz.cargo.impl.mht.model.CallAbnormalRemindResponse;
import com.lorvonix.biz.cargo.impl.mht.state.RemindCallListener;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogOkService;
import com.lorvonix.biz.cargomatch.common.driver.calllog.IllegalAccountCheckPopUpRequest;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesRuleStatusResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static members, so every field below is process-wide state shared by all callers.
 */
public class MhtPushManager {
    /**
     * Location codes accepted by register; any other value still gets the common registrations at
     * the end of register.
     */
    public static final int DIALOG_REGISTER_LOCATION_BLACKBOARD = 0;
    public static final int DIALOG_REGISTER_LOCATION_SUBSCRIBE = 1;
    /**
     * Server paths that double as popup keys: the same string is passed to register and to every
     * finish call, so they must match exactly.
     */
    private static final String DIALOG_CALL_REMIND_POPUP = "/trade-manhattan-web/privacyTel/abnormalCall/checkWindow";
    private static final String DIALOG_MANAGER_RULE_POPUP = "/trade-manhattan-web/violation/checkUserShowPopUp";
    private static final String DIALOG_DEAD_NUMBER_POPUP = "/trade-manhattan-web/numberStatus/deadNumberPopWindow";
    /**
     * Built at most once by registerRuleViolatePush and registerVirtualNumberPush, and kept so
     * unRegister can detach them.
     */
    private static PushConsumer mRuleViolateConsumer;
    private static PushConsumer mVirtualNumberConsumer;

    /**
     * Network config fetched on the first getRule call and reused for all later rule requests.
     */
    private static CommonConfig mConfig = null;

    private static void unRegisterVirtualNumberOpenDialog() {
        ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_DEAD_NUMBER_POPUP);
    }

    private static void unRegisterVirtualNumberPush() {
        // only built when registered from the blackboard location
        if (mVirtualNumberConsumer != null) {
            mVirtualNumberConsumer.unregister();
        }
    }

    /**
     * Relies on mRuleViolateConsumer already being built; register reaches registerRuleViolatePush
     * for every location code, so calling register first satisfies this.
     */
    private static void unRegisterRuleViolatePush() {
        mRuleViolateConsumer.unregister();
    }

    /**
     * Detaches the virtual-number consumer, then releases the dead-number popup key, then detaches
     * the rule consumer.
     */
    public static void unRegister() {
        unRegisterVirtualNumberPush();
        unRegisterVirtualNumberOpenDialog();
        unRegisterRuleViolatePush();
    }

    /**
     * With 0 (blackboard) this adds the virtual-number push, the dead-number popup and the
     * call-remind popup; with 1 (subscribe) it adds only the call-remind popup. Example:
     * register(2) skips both branches and runs only the common tail.
     */
    public static void register(int registerLocation) {

        if (registerLocation == DIALOG_REGISTER_LOCATION_BLACKBOARD) {
            // 虚拟号呼出消息
            registerVirtualNumberPush();
            registerVirtualNumberOpenDialog();
            registerVirtualExceptionRemindDialog();

        } else if (DIALOG_REGISTER_LOCATION_SUBSCRIBE == registerLocation) {
            registerVirtualExceptionRemindDialog();
        }
        // This common tail runs for every location: dead-number popup, one-key verify (non-driver
        // only), rule popup and rule push.
        registerVirtualNumberOpenDialog();
        registerVirtualNumberOneKeyVerify();
        registerRulePopDialog();
        registerRuleViolatePush();

    }

    /**
     * Goes through the general DialogManagerService instead of the main-tab manager, and only when
     * the A/B value is exactly 1; with the default 0 nothing is registered.
     */
    public static void registerInShipper() {
        // Example: a flag value of 1 logs and registers the shared info object; 0 or 2 skips it.
        if (NJABTestPrefManager.getValue("deadNumberPopup_open", 0) == 1) {
            Ymmlog.i("MhtPushManager", "deadNumberPopup_open.");
            DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
            dialogManagerService.register(mVirtualNumberOpenDialogInfo);
        }
    }

    private static void registerVirtualNumberOneKeyVerify() {
        if (!isDriver()) { // B端
            VirtualNumberOneKeyVerifyHelper.init();
        }
    }

    /**
     * 死号检查弹窗
     */
    private static void registerVirtualNumberOpenDialog() {
        // The manager fetches data for this path and reports back through onSuccess or onFailed.
        MainTabDialogManagerService manager = ApiManager.getImpl(MainTabDialogManagerService.class);
        manager.register(MhtPushManager.DIALOG_DEAD_NUMBER_POPUP, new MainTabDialogDataCallback() {
            @Override
            public void onSuccess(String popupCode, String json) {
                // The popup key is released before parsing, so the manager is freed whatever the
                // JSON holds; the activity started below is not tied to the key.
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_DEAD_NUMBER_POPUP);
                DeadNumberPopWindowResp resp = null;
                try {
                    // A parse failure is only printed, leaving resp null so nothing is shown.
                    resp = JsonUtil.fromJson(json, DeadNumberPopWindowResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null) {
                    if (resp.isShowPopUp) {
                        // At least one of title or content must be present; a response with
                        // showPopUp set but neither text is dropped.
                        if (resp.content != null || resp.title != null) {
                            Intent intent = VirtualNumberPushDialogActivity.buildIntent(PluginCargoContextUtil.get(), resp);
                            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_DEAD_NUMBER_POPUP);
            }
        });
    }

    /**
     * 注册呼叫异常提醒弹窗
     */
    private static void registerVirtualExceptionRemindDialog() {

        MainTabDialogManagerService manager = ApiManager.getImpl(MainTabDialogManagerService.class);
        manager.register(MhtPushManager.DIALOG_CALL_REMIND_POPUP, new MainTabDialogDataCallback() {
            @Override
            public void onSuccess(String popupCode, String json) {

                // Every path that does not open the activity calls finish, so the manager's slot
                // is never left held after a rejected or broken response.
                CallAbnormalRemindResponse resp = null;
                try {
                    resp = JsonUtil.fromJson(json, CallAbnormalRemindResponse.class);
                } catch (Exception e) {
                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_CALL_REMIND_POPUP);
                    e.printStackTrace();
                }
                if (resp != null) {
                    // All three must hold. couldPop true with an empty phones list, or a remind
                    // screen already showing, both fall to the finish branch.
                    if (resp.couldPop && CollectionUtil.isNotEmpty(resp.phones) && !CallAbnormalRemindActivity.isShow()) {
                        // replacePackage rewrites the intent built by CallAbnormalRemindActivity
                        // before launch; a null result is handled by the check below.
                        Intent intent = DriverCargoIntentBuilder.replacePackage(CallAbnormalRemindActivity.buildIntent(PluginCargoContextUtil.get(), resp));
                        if (ApiManager.getImpl(IPluginController.class) != null && intent != null) {
                            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
                            // Here the key stays held while the remind screen is open and is
                            // released only when the user dismisses it.
                            CallAbnormalRemindActivity.setOnDismissClick(new RemindCallListener() {

                                @Override
                                public void onDismiss() {
                                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_CALL_REMIND_POPUP);
                                }
                            });
                        } else {
                            ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_CALL_REMIND_POPUP);
                        }
                    } else {
                        ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_CALL_REMIND_POPUP);
                    }
                } else {
                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_CALL_REMIND_POPUP);
                }
            }

            @Override
            public void onFailed(int code) {
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_CALL_REMIND_POPUP);
            }
        });
    }

    /**
     * Follows the call-remind pattern, but also logs parse and launch failures as a rule_push
     * event before finishing.
     */
    private static void registerRulePopDialog() {
        MainTabDialogManagerService manager = ApiManager.getImpl(MainTabDialogManagerService.class);
        manager.register(MhtPushManager.DIALOG_MANAGER_RULE_POPUP, new MainTabDialogDataCallback() {
            @Override
            public void onSuccess(String popupCode, String json) {

                CargoesRuleStatusResponse resp = null;
                try {
                    resp = JsonUtil.fromJson(json, CargoesRuleStatusResponse.class);
                } catch (Exception e) {
                    // The exception message goes to the statistics log so bad payloads can be
                    // traced.
                    YmmLogger.commonLog().page("rule_push").elementId("rule_push_popup")
                            .param("exception", e.getMessage())
                            .tap()
                            .enqueue();
                    e.printStackTrace();
                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_MANAGER_RULE_POPUP);
                }

                if (resp != null) {
                    // Needs the popup flag and non-empty popup text; an empty title alone does not
                    // block the dialog.
                    if (resp.isShowPopUp() && !TextUtils.isEmpty(resp.getPopUpContext())) {

                        // Building or starting the activity may throw; the catch releases the key
                        // so the manager is not left waiting for a dismiss that will never come.
                        try {
                            Intent intent = DriverCargoIntentBuilder.replacePackage(RuleStatusActivity.buildIntent(PluginCargoContextUtil.get(),
                                    resp.getTitle(), resp.getPopUpContext()));
                            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
                            // Holds the key until the rule dialog is dismissed, then finishes it.
                            RuleStatusActivity.setOnDismissClick(new RuleStatusActivity.RuleStatusListener() {
                                @Override
                                public void onDismiss() {
                                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_MANAGER_RULE_POPUP);
                                }
                            });
                        } catch (Exception e) {
                            ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_MANAGER_RULE_POPUP);
                            YmmLogger.commonLog().page("rule_push").elementId("rule_push_popup")
                                    .param("exception", e.getMessage())
                                    .tap()
                                    .enqueue();
                            e.printStackTrace();
                        }
                    } else {
                        ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_MANAGER_RULE_POPUP);
                    }
                } else {
                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_MANAGER_RULE_POPUP);
                }

            }

            @Override
            public void onFailed(int code) {
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_MANAGER_RULE_POPUP);
            }
        });
    }

    /**
     * One shared instance, used by registerInShipper and removed from the dialog manager by its
     * own show method.
     */
    public static VirtualNumberOpenDialogInfo mVirtualNumberOpenDialogInfo = new VirtualNumberOpenDialogInfo();

    /**
     * Double-checked locking on the class keeps concurrent first calls from building two
     * consumers.
     */
    private static void registerVirtualNumberPush() {
        if (mVirtualNumberConsumer == null) {
            synchronized (MhtPushManager.class) {
                if (mVirtualNumberConsumer == null) {
                    buildVirtualNumberConsumer();
                }
            }
        }
        // The push-type registration runs on every call, not only when the consumer is first
        // built.
        mVirtualNumberConsumer.register("54");
    }

    private static void registerRuleViolatePush() {
        if (mRuleViolateConsumer == null) {
            synchronized (MhtPushManager.class) {
                if (mRuleViolateConsumer == null) {
                    buildRuleViolateConsumer();
                }
            }
        }
        mRuleViolateConsumer.register("53");
    }

    /**
     * 虚号推送
     */
    private static void buildVirtualNumberConsumer() {
        // In the foreground the dead-number check runs at once; in the background a notification
        // is shown whose link is forced to the fixed virtual-number-check URI rather than the
        // message's own URL.
        mVirtualNumberConsumer = new PushConsumer() {
            @Override
            public void consumeOnPushArrive(Context context, PushMessage message) {
                if (ActivityStack.getInstance().isShown()) {
                    VirtualNumberDialogUtil.checkDeadNumberPopWindow();
                } else {
                    MhtPushManager.showNotification(message, Uri.parse("ymm://cargo/virtualnumbercheck"));
                }
            }

            // Left empty, so arrival is the only event this consumer handles.
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage message) {

            }
        };
    }

    private static void buildRuleViolateConsumer() {
        mRuleViolateConsumer = new PushConsumer() {
            @Override
            public void consumeOnPushArrive(Context context, PushMessage message) {
                // Handled the same way whether the app is in the foreground or not.
                showRuleDialog(context, message);
            }

            @Override
            public void consumeOnNotificationReady(Context context, PushMessage message) {

            }
        };
    }

    /**
     * Shows the notification first, then reads the payload and requests the rule status; a null
     * message does nothing and a null payload stops after the notification.
     */
    public static void showRuleDialog(Context context, PushMessage message) {
        if (message == null) {
            return;
        }
        // Passing null keeps the message's own view URL as the notification link.
        showNotification(message, null);
        JSONObject params = message.getPayload();
        if (params != null) {
            try {
                String sceneType = params.optString("sceneType");
                Integer protectedDays = null;
                // optInt returns 0 for a missing or non-numeric key, so only an explicit -1 leaves
                // protectedDays null. Example: 30 sends 30, -1 sends null, absent sends 0.
                int days = params.optInt("protectedDays");
                if (days != -1) {
                    protectedDays = Integer.valueOf(days);
                }
                getRule(context, sceneType, protectedDays);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Sends sceneType, protectedDays and the account's user id asynchronously, and opens the rule
     * dialog from the given context only on a business success that asks for a popup.
     */
    private static void getRule(Context context, String sceneType, Integer protectedDays) {
        if (mConfig == null) {
            // Lazy fill of the cached config; later calls reuse it.
            mConfig = FindGoodsPresenter.getCargoConfig();
        }
        IllegalAccountCheckPopUpRequest request = new IllegalAccountCheckPopUpRequest();
        request.setSceneType(sceneType);
        request.setProtectedDays(protectedDays);
        request.setUserId(ApiManager.getImpl(AccountService.class).getUserIdAsLong());

        ServiceManager.getService(mConfig, CallLogOkService.class)
                .getRuleStatus(request)
                .enqueue(new YmmBizCallback<CargoesRuleStatusResponse>(context) {
                    // Both overrides only delegate to the base callback's default handling.
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CargoesRuleStatusResponse response) {
                        if (response != null) {
                            if (response.isShowPopUp() && !TextUtils.isEmpty(response.getPopUpContext())) {
                                // The context is captured from the push arrival; without it no
                                // activity can be started, so the result is dropped.
                                if (context != null) {
                                    // Unlike the main-tab path, no popup key is held here, so a
                                    // launch failure is only logged.
                                    try {
                                        Intent intent = DriverCargoIntentBuilder.replacePackage(RuleStatusActivity.buildIntent(context,
                                                response.getTitle(), response.getPopUpContext()));
                                        ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
                                    } catch (Exception e) {
                                        YmmLogger.commonLog().page("rule_push").elementId("rule_push_popup")
                                                .param("exception", e.getMessage())
                                                .tap()
                                                .enqueue();
                                        e.printStackTrace();

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    protected static boolean isDriver() {
        // client type 7 is the driver app
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    /**
     * Returns whatever the notification tool returns, or null for a null message. A non-null uri
     * replaces the message's own view URL as the tap target.
     */
    public static String showNotification(PushMessage message, Uri uri) {
        if (message == null) {
            return null;
        }
        return YmmNotificationTools.showSimpleNotification(
                new PushNotifiable.Builder()
                        .title(message.getTitle())
                        .text(message.getText())
                        .viewUri(uri == null ? Uri.parse(message.getViewUrl()) : uri)
                        .log(message.getReport())
                        .pushId(message.getPushId())
                        .pushBizType(message.getPushBizType())
                        .build()
        );
    }

    /**
     * Dialog description for the general dialog manager; the private constructor means only the
     * static field above creates one.
     */
    public static class VirtualNumberOpenDialogInfo implements IDialogInfo {

        private VirtualNumberOpenDialogInfo() {
        }

        @Override
        public List<String> pages() {
            // A new single-entry list each call; the dialog is offered only on the page keyed
            // shipperboot.
            List<String> pages = new ArrayList<>();
            pages.add("shipperboot");
            return pages;
        }

        @Override
        public String url() {
            return MhtPushManager.DIALOG_DEAD_NUMBER_POPUP;
        }

        @Override
        public Map<String, Object> requestParams(String page) {
            // The request sends just the current user id, read from the account service at request
            // time.
            Map<String, Object> params = new ArrayMap<>();
            AccountService accountService = ApiManager.getImpl(AccountService.class);
            params.put("userId", accountService.getUserId());
            return params;
        }

        @Override
        public void show(Data data) {
            String json = data.getJson();
            ApiManager.getImpl(MainTabDialogManagerService.class).finish(MhtPushManager.DIALOG_DEAD_NUMBER_POPUP);
            DeadNumberPopWindowResp resp = null;
            try {
                resp = JsonUtil.fromJson(json, DeadNumberPopWindowResp.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same show rule as the main-tab callback: showPopUp true and at least title or
            // content present.
            if (resp != null && resp.isShowPopUp) {
                if (resp.content != null || resp.title != null) {
                    // The popup code is passed into the activity, unlike the main-tab path, so the
                    // dialog manager can match the shown screen to this entry.
                    Intent intent = VirtualNumberPushDialogActivity.buildIntent(PluginCargoContextUtil.get(), resp, data.getPopupCode());
                    ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
                    // Returning here skips the not-shown report and keeps this info registered.
                    return;
                }
            }
            // When nothing is shown, it records not-shown, finishes the popup code, and
            // unregisters this info so the manager stops offering it.
            ApiManager.getImpl(DialogManagerService.class).tracker().notShow(data.getPopupCode());
            ApiManager.getImpl(DialogManagerService.class).finish(data.getPopupCode());
            ApiManager.getImpl(DialogManagerService.class).unregister(this);
        }
    }
}
