/*
 * Gates an action on a cargo SubscribeMessage behind one of several checks. Each method either
 * calls the checker's process with the message at once, or leaves that call to a callback or
 * runnable handed to the check. A null checker turns every continuation into a no-op. The class
 * keeps no state of its own, but the cold-cargo methods use ColdPopLimitHelper listeners and
 * PopUtil's click and shown-times records.
 */
package com.lorvonix.biz.cargomatch.common.bridge.common;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.bean.ListInterceptConfig;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargomatch.common.bridge.ext.PreconditionsChecker;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.UcService;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.biz.verify.privacy.callback.OnShowAuthenticationDialoaCallBack;
import com.lorvonix.lib.componentcore.ApiManager;

public class CMBridgeCommonLogic {
    /**
     * Looks up an intercept config keyed by the message's secured-tran value as a string plus its
     * tags. The cold-truck pre-order check runs only when a config exists and says to intercept;
     * otherwise the checker runs at once. The message must be non-null, since it is read before
     * any check.
     */
    public static void performCallPreconditionsCommonCheck(final Context context, final String source,
                                                           final SubscribeMessage message, final PreconditionsChecker checker) {

        // One shared continuation, so the intercept path and the direct path end in the same
        // null-guarded process call.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (checker != null) {
                    checker.process(message);
                }
            }
        };

        ListInterceptConfig config = CargoDynamicConfigDataSource.getInstance().
                getCallInterceptConfig(String.valueOf(message.getSecuredTran()), message.tags);
        if (config != null && config.isNeedIntercept(String.valueOf(message.getSecuredTran()), message.tags)) {
            ColdTruckCheckHelper.checkColdTruckPreOrder(context, new ColdTruckCheckHelper.CheckParams(message.getId(), 1, source, "cargoList"), runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Opens the cold-cargo interrupt page only for a non-null message, on the driver client, whose
     * privilege check is set. Every other case, including a null message, goes straight to
     * process, so the checker may receive null.
     */
    public static void performCallPreconditionColdCheck(Context context, String source, SubscribeMessage message,
                                             boolean isCountdownDialog, final PreconditionsChecker checker) {

        if (message != null && ClientUtil.isDriverClient() && message.getPrivilegeCheck()) {
            // Example: isCountdownDialog true with a cold-chain countdown cargo skips the page and
            // continues directly.
            if (!isCountdownDialog || !message.isColdChainCountdownCargo()) {
                // The listener is registered before the page is opened, and its hasNotShow
                // callback is this branch's only path to the checker.
                ColdPopLimitHelper.registerListener(message, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage message) {
                        if (checker != null) {
                            checker.process(message);
                        }
                    }
                });
                PopUtil.jumpUrl(context, PopUtil.getColdCargoInterruptSchema(message, source));
            } else {
                if (checker != null) {
                    checker.process(message);
                }
            }
        } else {
            if (checker != null) {
                checker.process(message);
            }
        }

    }

    /**
     * The message must be non-null. A click is recorded unless both the caller's countdown flag
     * and the message's cold-chain countdown flag are true.
     */
    public static void performCallPreconditionColdRemindCheck(Context context, SubscribeMessage message,
                                                    boolean isCountdownCargo, final PreconditionsChecker<SubscribeMessage> checker) {



        if (!isCountdownCargo || !message.isColdChainCountdownCargo()) {
            PopUtil.recordColdCargoClickedTimes(message);
        }

        // The remind page needs the driver client, the dynamic remind config, the privilege flag
        // and a shown count below 1. A count of 0 opens it; a count of 1 goes straight to process.
        if (ClientUtil.isDriverClient() && CargoDynamicConfigDataSource.getInstance().getColdCargoRemindConfig() && message.getPrivilegeCheck()
                && PopUtil.getColdCargoRemindShownTimes() < 1) {
            ColdPopLimitHelper.registerListener(message, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage message) {
                    if (checker != null) {
                        checker.process(message);
                    }
                }
            });
            PopUtil.jumpUrl(context, PopUtil.getColdCargoRemindSchema(message));

        } else {
            if (checker != null) {
                checker.process(message);
            }
        }
    }
    /**
     * The context must be an Activity or the cast throws. The checker runs only from onPass, and
     * onInterrupted is empty, so an interrupted authentication ends the flow without calling
     * process.
     */
    public static void performLivingAuthenticationCheck(final Context context, final SubscribeMessage message,
                                                 final PreconditionsChecker<SubscribeMessage> checker){
        ApiManager.getImpl(UcService.class).showLivingAuthenticationDialogIfNeed(
                (Activity) context, new OnShowAuthenticationDialoaCallBack() {

                    @Override
                    public void onPass() {
                        if (checker != null) {
                            checker.process(message);
                        }
                    }

                    @Override
                    public void onInterrupted() {

                    }
                });
    }
    /**
     * Only driver-client, interruptable cargo gets the vehicle status check, given the message's
     * start and end; the checker then runs only from onNoNeedShow. Every other case calls process
     * directly.
     */
    public static void performPreconditionsVehicleCheck(Context context, SubscribeMessage message, final PreconditionsChecker<SubscribeMessage> checker){
        if (ClientUtil.isDriverClient() && message.isInterruptableCargo()) {
            ApiManager.getImpl(AuthCheckerService.class)
                    .checkVehicleStatusWithShanghai(context, false,
                            new VerifyDialogListener() {
                                @Override
                                public void onNoNeedShow() {
                                    // Keeps the base listener's handling before continuing to the
                                    // checker.
                                    super.onNoNeedShow();
                                    if (checker != null) {
                                        checker.process(message);
                                    }
                                }
                            }, message.getStart(), message.getEnd(), null);
        } else {
            if (checker != null) {
                checker.process(message);
            }
        }
    }

}
