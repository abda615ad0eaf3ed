/*
 * Keeps one process-wide listener that, while a user is logged in, subscribes to long-connection
 * pushes of the LC_OP_TYPE operation and opens a popup page for each one. init stores the context,
 * tries to subscribe at once and tries again on every login. initLCPush checks for a login and, on
 * its first pass, also hooks app visibility so the subscription is renewed each time the app is
 * shown. Subscribing is always deferred 500 ms onto the main thread, and each push becomes a
 * routed URI carrying the raw content.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

/**
 * 建立与LC长链接，如果收到op=prior-grab-cargo-push-popup的推送消息，展示优先货源弹窗
 *
 */

public class PriorCargoNotificationServiceImpl {

    private static final String TAG = "PriorCargoNotificationServiceImpl";
    public static final String LC_OP_TYPE = "prior-grab-cargo-push-popup";

    private static PriorCargoNotificationServiceImpl sInstance;

    private Context mContext;
    private Handler mHandler;
    /**
     * Set by the first logged-in initLCPush call and never reset, so only one show-state callback
     * is ever added.
     */
    private boolean mShowStateCallbackAdded;

    private PriorCargoNotificationServiceImpl(){
        AppMethodBeat.i(224147);
        // Bound to the main looper, so the delayed subscription runs on the main thread whatever
        // thread calls listenLCPush.
        mHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(224147);
    }

    public static PriorCargoNotificationServiceImpl getInstance() {
        AppMethodBeat.i(224148);
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (PriorCargoNotificationServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new PriorCargoNotificationServiceImpl();
                }
            }
        }
        PriorCargoNotificationServiceImpl instance = sInstance;
        AppMethodBeat.o(224148);
        return instance;
    }

    public void init(final Context context){
        AppMethodBeat.i(224149);
        // init must run before any push is consumed, as the consumer routes and starts activities
        // with this context.
        this.mContext = context;
        initLCPush(context);
        // The receiver's login callback runs initLCPush again, so a user who logs in after init is
        // still subscribed; logout does not unsubscribe.
        new AccountStateReceiver() {
            @Override
            public void onLogin( AccountService accountService, int whatJump) {
                AppMethodBeat.i(224143);
                initLCPush(context);
                AppMethodBeat.o(224143);
            }

            @Override
            public void onLogout( AccountService accountService, int whatJump) {

            }
        }.register(context);
        AppMethodBeat.o(224149);
    }
    public void initLCPush(Context context) {
        AppMethodBeat.i(224150);
        if(!ApiManager.getImpl(AccountService.class).isLogin(context)){
            AppMethodBeat.o(224150);
            return ;
        }
        listenLCPush();
        // The first successful call adds the callback. Whenever the app is shown while logged in,
        // the consumer is registered again.
        if (mShowStateCallbackAdded) {
            AppMethodBeat.o(224150);
            return;
        }
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean isShow) {
                AppMethodBeat.i(224144);
                if (isShow && ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    listenLCPush();
                }
                AppMethodBeat.o(224144);
            }
        });
        AppMethodBeat.o(224150);
    }

    public void listenLCPush(){
        AppMethodBeat.i(224151);
       //延迟500毫秒后注册LC推送监听
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(224145);
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success" + LC_OP_TYPE);
                    // Registers the field consumer for the popup operation, and only when an LC
                    // push service is registered.
                    ApiManager.getImpl(LCPushService.class).addPushConsumer(LC_OP_TYPE, lcOpConsumer);
                }
                AppMethodBeat.o(224145);
            }
        },500);
        AppMethodBeat.o(224151);
    }

    private LCPushConsumer lcOpConsumer = new LCPushConsumer() {
        @Override
        public void onPushData(String op, String content) {
            AppMethodBeat.i(224146);
            Ymmlog.i(TAG, "onPushData() >> receive LC msg, opType = " + op + ", content = " + content);
            // The push content goes in unchanged as the response query parameter; Uri.Builder
            // percent-encodes it, so characters such as braces and quotes survive in the URI.
            Uri uri = Uri.parse("ymm://rn.global-business/bizpop")
                    .buildUpon()
                    .appendQueryParameter("theme", "2")
                    .appendQueryParameter("pagetype", "prioritycargodialog")
                    .appendQueryParameter("isFromLanch", "0")
                    .appendQueryParameter("response", content)
                    .build();

            Intent intent = Router.route(mContext, uri);
            // When routing yields no intent, the push is dropped after having only been logged.
            if (intent != null){
                ApiManager.getImpl(IPluginController.class).startActivity(mContext, intent);
            }
            AppMethodBeat.o(224146);
        }
    };
}
