/*
 * On the driver client, listens for long-connection pushes of op type
 * "cargonotify-priorCargoRemind" and turns each into a PriorityPublishNotifyEvent on the default
 * EventBus, ignoring the push type and data. register calls init, which tries to attach the
 * consumer at once and also registers an account receiver that tries again on every login.
 * initLCPush does nothing while logged out; when logged in, it attaches the consumer and, once per
 * instance, adds a show-state callback. Attaching always goes through a 500 ms delay on the main
 * looper, and it is skipped if no LCPushService is available. unRegister does nothing.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.PriorityPublishNotifyEvent;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.greenrobot.eventbus.EventBus;

public class CargoNotifyPush implements PushInit {

    private static final String TAG = "CargoNotifyPush";

    public static final String LC_OP_TYPE = "cargonotify-priorCargoRemind";

    /**
     * Bound to the main looper, so the delayed consumer add runs on the main thread.
     */
    private Handler mHandler;
    /**
     * Set by the first logged-in initLCPush and never reset, so there is one show-state callback
     * per instance.
     */
    private boolean mShowStateCallbackAdded;

    public CargoNotifyPush() {
        AppMethodBeat.i(238595);
        mHandler = new Handler(Looper.getMainLooper());
        // Created once, so every addPushConsumer call passes this same consumer instance.
        lcOpConsumer = new LCPushConsumer() {
            @Override
            public void onPushData(String type, String data) {
                AppMethodBeat.i(238594);
                PriorityPublishNotifyEvent event = new PriorityPublishNotifyEvent();
                EventBus.getDefault().post(event);
                AppMethodBeat.o(238594);
            }
        };
        AppMethodBeat.o(238595);
    }

    @Override
    public void register() {
        AppMethodBeat.i(238596);
        // On any other client, neither the consumer nor the login receiver is set up.
        if (ClientUtil.isDriverClient()) {
            init(PluginCargoContextUtil.get());
        }
        AppMethodBeat.o(238596);
    }

    @Override
    public void unRegister() {

    }

    public void init(final Context context) {
        AppMethodBeat.i(238597);
        initLCPush(context);
        AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService accountService, int reason) {
                AppMethodBeat.i(238591);
                initLCPush(context);
                AppMethodBeat.o(238591);
            }

            @Override
            public void onLogout(AccountService accountService, int reason) {

            }
        };
        accountStateReceiver.register(context);
        AppMethodBeat.o(238597);
    }

    public void initLCPush(final Context context) {
        AppMethodBeat.i(238598);
        AccountService accountService = ApiManager.getImpl(AccountService.class);

        // While logged out, neither the consumer nor the callback is added; the login receiver
        // from init calls this again later.
        if (!accountService.isLogin(context)) {
            AppMethodBeat.o(238598);
            return;
        }
        listenLCPush();
        // The first successful call adds the show-state callback. Whenever the app is shown while
        // logged in, it re-adds the consumer.
        if (mShowStateCallbackAdded) {
            AppMethodBeat.o(238598);
            return;
        }
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean isShown) {
                AppMethodBeat.i(238592);
                if (isShown) {
                    AccountService accountService = ApiManager.getImpl(AccountService.class);
                    if (accountService.isLogin(context)) {
                        listenLCPush();
                    }
                }
                AppMethodBeat.o(238592);
            }
        });
        AppMethodBeat.o(238598);
    }

    public void listenLCPush() {
        AppMethodBeat.i(238599);
        // Each call schedules its own add; the service is looked up when the runnable runs, not
        // when it is scheduled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(238593);
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success" + LC_OP_TYPE);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer(LC_OP_TYPE, lcOpConsumer);
                }
                AppMethodBeat.o(238593);
            }
        }, 500);
        AppMethodBeat.o(238599);
    }

    /**
     * Assigned in the constructor, so it is set before listenLCPush can run.
     */
    private LCPushConsumer lcOpConsumer;

}
