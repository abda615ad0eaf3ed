/*
 * Listens on the long-connection push channel for op type cargonotify-silent-push and turns each
 * non-empty message into a GoodsPublishNotifyEvent carrying the good-cargo biz type. register(), a
 * login change to logged-in and the app being shown while logged in all lead to listenLCPush. That
 * method adds the shared lcOpConsumer to LCPushService 500 ms later on the main thread.
 */
package com.mb.cargomatch.common.push;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

/**
 * 长链静默push，收到后发送货源发布事件
 */

public class GoodNotifySilent implements PushInit {
    private static final String TAG = "GoodNotifySilent";
    public static final String LC_OP_TYPE = "cargonotify-silent-push";
    /**
     * Bound to the main looper, so the delayed consumer registration runs on the main thread
     * whichever thread called listenLCPush.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private LCPushConsumer lcOpConsumer = new LCPushConsumer() {
        @Override
        public void onPushData(String key, String data) {
            Ymmlog.d("接受长链消息", data);
            try {
                if (!TextUtils.isEmpty(data)) {
                    // Only cargoId is read from the parsed model; any exception from parsing or
                    // posting is printed and the message is dropped.
                    SilentModel model = JsonUtils.fromJson(data, SilentModel.class);
                    GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
                    event.cargoId = model.cargoId;
                    event.bizType = GoodCargoPush.BIZ_TYPE_GOODCARGO;
                    EventBus.getDefault().post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void register() {
        if (!ClientUtil.isDriverClient()) {
            return;
        }
        // The current activity serves only as the context for the login check; with no current
        // activity nothing is registered here.
        Activity mActivity = ActivityStack.getInstance().getCurrent();
        if (mActivity != null) {
            init(mActivity);
        }
    }

    @Override
    public void unRegister() {
    }

    @Override
    public void onLoginStatusChanged(boolean isLoggedIn) {
        if (isLoggedIn) {
            initLCPush(PluginCargoContextUtil.get());
        }
    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {
        if (!isShown) {
            return;
        }
        // Returning to the foreground adds the consumer again only for a logged-in user.
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            listenLCPush();
        }
    }

    public void init(Context context) {
        initLCPush(context);
    }

    /**
     * 需要在登录态变化时调用
     */
    public void initLCPush(Context context) {
        boolean isLogin = ApiManager.getImpl(AccountService.class).isLogin(context);
        if (!isLogin) {
            return;
        }
        listenLCPush();
    }

    /**
     * Each call adds the same lcOpConsumer instance under LC_OP_TYPE; if LCPushService is
     * unavailable after the delay, the call does nothing and is not retried.
     */
    public void listenLCPush() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LCPushService lcPushService = ApiManager.getImpl(LCPushService.class);

                if (lcPushService != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success" + LC_OP_TYPE);
                    lcPushService.addPushConsumer(LC_OP_TYPE, lcOpConsumer);
                }
            }
        }, 500);
    }

}
