/*
 * Handles the bridge request for calling the shipper of a cargo item. The bridge method first
 * stores the message's pRec and call scene in preferences, then runs a nested chain of
 * precondition checks in which each stage starts the next one only from its process callback. When
 * every stage passes, it picks one of three call routes: a virtual-number pre-contact for drivers
 * on virtual-contact cargo, a direct dial when the message has a phone number, or a server lookup
 * through showDirectCall for drivers without one. A static timestamp throttles triggers that
 * arrive within 500 ms of the last accepted one.
 */
package com.lorvonix.biz.cargomatch.common.bridge;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.util.TraceFromUtil;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.bridge.common.CMBridgeCommonLogic;
import com.lorvonix.biz.cargomatch.common.bridge.common.CMBridgeItemReporterHelper;
import com.lorvonix.biz.cargomatch.common.bridge.ext.PreconditionsChecker;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.bridge_core.BridgeBusiness;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.lorvonix.lib.bridge_core.BridgeMethod;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposed to the bridge layer under the business name "cargo-item"; the public call method is the
 * only member marked as a bridge method.
 */
@BridgeBusiness("cargo-item")
public class CMCommonItemBridge {

    private static final String TAG = CMCommonItemBridge.class.getSimpleName();
    /**
     * Throttle window in milliseconds used by checkTrigTime.
     */
    private static final int MIN_TRIG_DELAY_TIME = 500;
    /**
     * Static, so one throttle is shared by all instances of the bridge; starting at 0 lets the
     * first trigger through because the current time is far larger than the window.
     */
    private static long mLastTrigTime = 0;

    /**
     * Entry point for a cargo item's call button: throttles the trigger, saves call context to
     * preferences, then runs the check chain and places the call.
     */
    @BridgeMethod
    public void call(Context originContext, final SubscribeMessage message, BridgeDataCallback dataCallback) {
        // The scaled plugin context is built before the null and throttle checks and is captured
        // by every nested callback below.
        final Context context = ScaleDisplayUtils.createKeepScaledPluginContext(originContext, "com.solnorix.phantom.plugin.ymm.cargo");
        // A null message or a trigger inside the throttle window stops here with only a warning
        // log; nothing is stored and no check runs.
        if (message == null || !checkTrigTime()) {
            Ymmlog.w(TAG, "cargo-item.call SubscribeMessage block ");
            return;
        }
        // Stored as id + "_prec_" + pRec, so id 42 with pRec "r1" gives "42_prec_r1"; it is
        // written before any check, so it persists even if a later check stops the call.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "cargo_detail",
                "cargo_detail_prec", message.getId() + "_prec_" + message.getPRec());
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE",
                "CALL_SCENE", message.scene);
        // PRIVATE_CALL_SCENE is only overwritten for virtual-contact cargo; for other cargo it
        // keeps whatever value an earlier call left.
        if (message.isVirtualContactCargo()) {
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE",
                    "PRIVATE_CALL_SCENE", message.scene);
        }
        // Each stage below runs only if the previous check invokes its process callback with the
        // message, so the order is living authentication, local preconditions, common call checks,
        // cold check, cold remind check, then vehicle check.
        CMBridgeCommonLogic.performLivingAuthenticationCheck(context, message, new PreconditionsChecker<SubscribeMessage>() {
            @Override
            public void process(SubscribeMessage data) {
                // The page name is read once here and reused by the inner stages for reporting and
                // tracing.
                String pageName = data.getPageName();
                if (checkPreconditions(context, data)) {
                    CMBridgeCommonLogic.performCallPreconditionsCommonCheck(context, pageName, data, new PreconditionsChecker<SubscribeMessage>() {
                        @Override
                        public void process(SubscribeMessage data) {
                            CMBridgeCommonLogic.performCallPreconditionColdCheck(context, data.getPageName(), data, false, new PreconditionsChecker<SubscribeMessage>() {
                                @Override
                                public void process(SubscribeMessage data) {
                                    CMBridgeCommonLogic.performCallPreconditionColdRemindCheck(context, data, false, new PreconditionsChecker<SubscribeMessage>() {
                                        @Override
                                        public void process(SubscribeMessage data) {
                                            // The task check and the "call_shipper" click report
                                            // happen only after both cold checks pass and before
                                            // the vehicle check.
                                            CargodetailUserTaskHelper.getInstance().checkTask(10004);
                                            CMBridgeItemReporterHelper.INSTANCE.reportItemClickEvent(pageName, data, "call_shipper");
                                            CMBridgeCommonLogic.performPreconditionsVehicleCheck(context, data, new PreconditionsChecker<SubscribeMessage>() {
                                                @Override
                                                public void process(SubscribeMessage data) {
                                                    // Read once so every branch below uses the same
                                                    // client type.
                                                    boolean driver = ClientUtil.isDriverClient();
                                                    if (driver) {
                                                        // The new-driver call guide flag is cleared in the
                                                        // context's default preferences unless the call
                                                        // starts from the cargo detail screen, while
                                                        // HAS_CALL is set for drivers on every route.
                                                        if (!(context instanceof CargoDetailActivity)) {
                                                            PreferenceManager.getDefaultSharedPreferences(context)
                                                                    .edit().putBoolean("should_show_newdriver_call_guide", false).apply();
                                                        }
                                                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", true);
                                                    }
                                                    // Route choice: drivers on virtual-contact cargo
                                                    // pre-contact through a virtual number; otherwise a
                                                    // non-empty phone number is dialled directly;
                                                    // otherwise only drivers fall back to
                                                    // showDirectCall, and non-drivers without a number
                                                    // get no call.
                                                    if (driver && data.isVirtualContactCargo()) {
                                                        VirtualNumberAuthContext.getContextInstance()
                                                                .preContact(context, UserIdUtil.dealUserId(data.getUserId()), data.getId(),
                                                                        "driverCommon", pageName
                                                                        , TraceFromUtil.getTraceFrom(TraceFromUtil.preHandle(pageName, data), data.getTabName()), new PrivateCallListener() {
                                                                            @Override
                                                                            public void onSuccess(String number) {
                                                                                // The call log is saved only when pre-contact
                                                                                // reports success and with the number it returns.
                                                                                GoodsCallLogDao.getInstance().saveToCallLog(context, data, number);
                                                                            }
                                                                        });
                                                    } else {
                                                        // pageFrom stays null unless the client is a driver
                                                        // and the cargo is not a privacy cargo.
                                                        String pageFrom = null;
                                                        if (data.isNotPrivacyCargo() && driver) {
                                                            pageFrom = "driverCommon";
                                                        }
                                                        if (!TextUtils.isEmpty(data.getPhoneNum())) {
                                                            // The extra params passed to makeCall carry only the
                                                            // pRec value.
                                                            Map<String, Object> params = new HashMap<>();
                                                            params.put("pRec", data.getPRec());
                                                            CargoHelper.makeCall(context, data.getId(), data.getPhoneNum(), params,
                                                                    new CargoHelper.MakeCallListener() {
                                                                        @Override
                                                                        public void onSuccess(String number) {
                                                                            // Non-driver clients still dial, but their calls are
                                                                            // not saved to the call log.
                                                                            if (driver) {
                                                                                GoodsCallLogDao.getInstance().saveToCallLog(context, data, number);
                                                                            }
                                                                        }
                                                                    }, pageFrom, pageName, data.getTabName());
                                                        } else {
                                                            if (driver) {
                                                                // pageFrom is passed on so the later call report
                                                                // uses the same source as the direct-dial branch.
                                                                showDirectCall(context, data, pageFrom);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks login, authentication and interrupt conditions before a call is allowed.
     *
     * @param data the cargo message to call about
     * @return true if the call may proceed
     */
    private static boolean checkPreconditions(Context context, SubscribeMessage data) {
        // Checks run in a fixed order and the first failure returns false; several of them show a
        // dialog or pop-up before returning.
        if (!GuestTools.checkLogin(context)) {
            return false;
        }
        // Delegates to the auth checker service with the page name and the configured call-auth
        // tip text.
        if (!ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(context, 2, data.getPageName(), new VerifyDialogListener() {
        }, NewConfigUtil.getCallAuthTip())) {
            return false;
        }
        // Applies only to drivers whose message carries an unfinished block window; the window's
        // own blocking UI is shown instead of calling.
        if (ClientUtil.isDriverClient() && data.blockWindow != null && !data.blockWindow.isBlockFinished()) {
            data.blockWindow.blockAuctionCargo(context);
            return false;
        }
        if (ClientUtil.isDriverClient() && BizAuthHelper.auctionInterrupt(context)) {
            return false;
        }

        // The tricycle interrupt applies to both client types, but short-distance broadcast cards
        // are exempt.
        if (CargoDynamicConfigDataSource.getInstance().isTricycleInterrupt() && !data.isShortDistanceBroadcastCard()) {
            PopUtil.showTricycleInterrupt(context);
            return false;
        }

        if (ClientUtil.isDriverClient()) {
            // The truck-stick upload dialog blocks calls only for drivers, only when the manager
            // wants the pop-up, and only from the "cargolist" or "subscribe_cargolist" pages.
            if (TruckStickPopManager.getInstance().isShowTruckStickPopForList() &&
                    ("cargolist".equals(data.getPageName()) || "subscribe_cargolist".equals(data.getPageName()))) {
                TruckStickPopManager.getInstance().showTruckStickUploadDialog(context);
                return false;
            }
        }

        return true;
    }

    /**
     * Asks the server for the shipper's number when the message has none, then dials, logs and
     * marks the message read; context must be an Activity because it is cast when the call helper
     * is built.
     */
    public void showDirectCall(Context context, SubscribeMessage data, final String pageFrom) {
        // A tap on the "call" element of the "cargolist" page is logged before the request is
        // built, whatever the request's outcome.
        YmmLogger.commonLog().page("cargolist")
                .elementId("call").tap().enqueue();
        // The report params are copied into a new map and sent as the request's log params.
        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(CMBridgeItemReporterHelper.INSTANCE.getReportParams(data));
        CargoCallRequest request = new CargoCallRequest();
        request.setCargoId(data.getId());
        request.setUserId(new UserId(data.getUserId()));
        // The city id comes from the last city saved in the subscription cookies, not from the
        // message.
        int cityId = SubscribeCookies.getLastCityId();
        request.setCityId(cityId);
        request.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        request.setReferPageName(data.getPageName());
        request.setpRec(data.getPRec());
        // The referring tab name is set only when non-empty, so an empty tab leaves the request
        // field at its default.
        if (!TextUtils.isEmpty(data.getTabName())) {
            request.setReferTabName(data.getTabName());
        }
        request.setPageName("call_dialog");
        request.setLogParams(params);
        CargoDetailCallHelper cargoDetailCallHelper = new CargoDetailCallHelper((Activity) context);
        cargoDetailCallHelper.getAdCargoStatus(context, request, new CargoDetailCallHelper.CallListener() {
            @Override
            public void call(CargoCallResult callResult) {
                // A null result ends the flow with no call, no log and no read record.
                if (callResult != null) {
                    // Order after a result: notify chat of the call, save the call log, dial and
                    // report, then store the read record.
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(data.getId(), data.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(context, data, callResult.getPhoneNum());

                    // This local map shadows the outer log params and carries only pRec for the
                    // call report.
                    Map<String, Object> params = new HashMap<>();
                    params.put("pRec", data.getPRec());
                    // Passes the server-returned number, so the dialled number is the one just
                    // saved to the call log.
                    CargoHelper.callAndReportCallLog(context, callResult.getPhoneNum(), data.getId(), true, params, pageFrom, data.getPageName(), data.getTabName());

                    // The read record ties the cargo id to the current account's user id and the
                    // current time.
                    MessageReadRecord messageReadRecord = new MessageReadRecord(data.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                    MessageReadRecordDao.getInstance().insertRecord(context, messageReadRecord);
                }

            }

            @Override
            public Map<String, Object> buildParams() {
                // Builds a fresh report-params map from the message on each call.
                return CMBridgeItemReporterHelper.INSTANCE.getReportParams(data);
            }

            @Override
            public void directCall() {
            }
        });
    }

    // Throttles repeated triggers within MIN_TRIG_DELAY_TIME milliseconds
    private boolean checkTrigTime() {
        // Example: last accepted at 1000, trigger at 1400 gives 400, not above 500, so false and
        // the timestamp stays 1000; a trigger at 1501 gives 501, so true and 1501 is stored.
        long now = System.currentTimeMillis();
        if (now - mLastTrigTime > MIN_TRIG_DELAY_TIME) {
            mLastTrigTime = now;
            return true;
        } else {
            return false;
        }
    }

}
