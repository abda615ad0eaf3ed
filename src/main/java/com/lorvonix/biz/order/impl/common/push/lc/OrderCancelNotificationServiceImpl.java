/*
 * Routes order-related long-connection pushes to OrderCancelImpl actions. The eager singleton
 * keeps one consumer that branches on the push type, and listenLCPush subscribes it to six types
 * after a 500 ms delay on the main looper. init stores the context the consumer passes on, then
 * follows the same login and foreground pattern as the new-order service, except that logout does
 * nothing.
 */
package com.lorvonix.biz.order.impl.common.push.lc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvonix.biz.order.impl.OrderCancelImpl;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class OrderCancelNotificationServiceImpl {

    public final static String TAG = "OrderCancelNotificationServiceImpl";

    private static OrderCancelNotificationServiceImpl sInstance = new OrderCancelNotificationServiceImpl();
    /**
     * LC长链接的回调
     */
    private LCPushConsumer lcOpConsumer;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowStateCallbackAdded;
    /**
     * Set only by init and read when a push arrives. init must run before listenLCPush so that it
     * is set by then.
     */
    private Context mContext;

    public static OrderCancelNotificationServiceImpl getInstance() {
        return sInstance;
    }


    private OrderCancelNotificationServiceImpl() {
        lcOpConsumer = new LCPushConsumer() {
            @Override
            public void onPushData(String type, String data) {
                Ymmlog.i(TAG, "onPushData() >> receive LC msg, opType = " + type + ", content = " + data);
                // Pending-requisition pushes are first counted in business monitoring, then the
                // cancel request starts. The payload is not used for this type.
                if ("unProcessRequisition".equals(type)) {
                    TrackMonitorUtil.monitorBusiness("push_unProcessRequisition");
                    OrderCancelImpl.requestOrderCancel(mContext);
                } else if ("orderDirectCancel".equals(type)) {
                    // A direct cancel makes two calls, with 3 and then 2, in that order. The
                    // payload is not passed on.
                    OrderCancelImpl.requestOrderCancelSuccess(mContext, 3);
                    OrderCancelImpl.requestOrderCancelSuccess(mContext, 2);
                } else if ("over-due-order-offline-push".equals(type)) {
                    OrderCancelImpl.overDueDialog(mContext);
                } else if ("newShortDistanceFulfillVoice".equals(type) || "punctualityRateVoiceBoardCast".equals(type)) {
                    TrackMonitorUtil.monitorBusiness("push_newShortDistanceFulfillVoice");
                    OrderCancelImpl.shortDistanceVoice(mContext, data);
                } else if ("pushDriverOrShipperCompleteOperation".equals(type)) {
                    // Last branch: any other type that reaches the consumer is ignored.
                    OrderCancelImpl.showCompleteOperation(mContext, data);
                }
            }
        };
    }

    public void init(Context ctx) {
        this.mContext = ctx;
        // Registered under its own class, not an interface, so lookups must use
        // OrderCancelNotificationServiceImpl.class.
        ApiManager.registerImpl(OrderCancelNotificationServiceImpl.class, sInstance);
        initLCPush(ctx);
        new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService service, int loginType) {
                initLCPush(ctx);
            }

            // Nothing is undone on logout: the consumer stays subscribed and mContext is kept.
            @Override
            public void onLogout(AccountService service, int loginType) {

            }

        }.register(ctx);
    }

    public void initLCPush(Context ctx) {
        if (!ApiManager.getImpl(AccountService.class).isLogin(ctx)) {
            return;
        }
        // 监听lc push
        listenLCPush();
        // 回到前台时重新监听
        if (mShowStateCallbackAdded) {
            return;
        }
        // The flag limits the foreground callback to one registration across repeated logins.
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean shown) {
                if (shown && ApiManager.getImpl(AccountService.class).isLogin(ctx)) {
                    listenLCPush();
                }
            }
        });
    }


    /**
     * 延时500ms后注册LC监听
     */
    public void listenLCPush() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer succcess");
                    // These six strings must match the consumer's branches. A type subscribed here
                    // without a branch is received and ignored, and a branch with no subscription
                    // here is never reached.
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("unProcessRequisition", lcOpConsumer);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("orderDirectCancel", lcOpConsumer);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("over-due-order-offline-push", lcOpConsumer);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("newShortDistanceFulfillVoice", lcOpConsumer);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("pushDriverOrShipperCompleteOperation", lcOpConsumer);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("punctualityRateVoiceBoardCast", lcOpConsumer);

                }
            }
        }, 500);
    }

}
