/*
 * Receives a silent cargo notice over the long-link push service and reposts it as a
 * GoodsPublishNotifyEvent on the default EventBus, using GoodCargoPush's biz type. On the driver
 * client, register calls init only when an Activity is current. init tries to attach the consumer
 * now and again after every login. initLCPush proceeds only while the user is logged in, and
 * listenLCPush adds the consumer on the main thread after a 500 ms delay. Unlike GoodCargoPush,
 * this path writes nothing to SubscribeStorageManager and shows nothing.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class GoodNotifySilent implements PushInit {

    private static final String TAG = "GoodNotifySilent";
    /**
     * The handler is bound to the main looper, so the delayed consumer registration always runs on
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ensures the show-state callback is added once per instance, however many times initLCPush
     * runs.
     */
    private boolean mShowStateCallbackAdded;
    /**
     * Topic under which the consumer is added to LCPushService.
     */
    public final static String LC_OP_TYPE = "cargonotify-silent-push";
    private LCPushConsumer lcOpConsumer = new LCPushConsumer() {
        @Override
        public void onPushData(String topic, String push) {
            Ymmlog.d("接受长链消息", push);
            try {
                // Empty or null strings are ignored, and a parse failure lands in the catch below,
                // where it is only printed.
                if (!TextUtils.isEmpty(push)) {
                    SilentModel silentModel = JsonUtils.fromJson(push, SilentModel.class);
                    GoodsPublishNotifyEvent goodsPublishNotifyEvent = new GoodsPublishNotifyEvent();
                    goodsPublishNotifyEvent.cargoId = silentModel.cargoId;
                    goodsPublishNotifyEvent.bizType = GoodCargoPush.BIZ_TYPE_GOODCARGO;
                    EventBus.getDefault().post(goodsPublishNotifyEvent);
                    Ymmlog.i("exact_main_cargolist", "goodrecommend suc:" + goodsPublishNotifyEvent.cargoId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void register() {
        if (ClientUtil.isDriverClient()) {
            // Without a current Activity there is no context, so no consumer and no login receiver
            // are set up by this call.
            Activity activity = ActivityStack.getInstance().getCurrent();
            if (activity != null) {
                init(activity);
            }
        }
    }

    @Override
    public void unRegister() {

    }

    public void init(Context context) {
        // The application context is used for the receiver and the callbacks, so they do not hold
        // on to the Activity.
        final Context appContext = context.getApplicationContext();
        initLCPush(appContext);
        new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService service, int userType) {
                initLCPush(appContext);
            }

            @Override
            public void onLogout(AccountService service, int userType) {

            }
        }.register(appContext);
    }

    public void initLCPush(Context context) {
        // A logged-out call returns before anything is added, so mShowStateCallbackAdded stays
        // false until a logged-in call.
        if (!ApiManager.getImpl(AccountService.class).isLogin(context)) {
            return;
        }
        listenLCPush();
        // The first successful initLCPush adds the show-state callback. It re-adds the
        // consumer whenever the app comes back to the foreground while logged in.
        if (mShowStateCallbackAdded) {
            return;
        }
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean isShown) {
                if (isShown && ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    listenLCPush();
                }
            }
        });
    }

    public void listenLCPush() {
        // Each call posts its own Runnable with a fixed 500 ms delay, so several quick calls each
        // make their own addPushConsumer call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If LCPushService has no implementation, the consumer is not added, and nothing
                // retries until listenLCPush is called again.
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success" + LC_OP_TYPE);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer(LC_OP_TYPE, lcOpConsumer);
                }
            }
        }, 500);
    }
}
