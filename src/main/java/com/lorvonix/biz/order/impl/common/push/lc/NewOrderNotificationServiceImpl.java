/*
 * Delivers new-order notifications to registered listeners from two sources: long-connection
 * pushes of type trade_new_order_notification, parsed from JSON, and the LCService
 * getNewOrderNotification request. One eagerly created instance holds the listener list, the push
 * consumer and a main-thread handler. init must run first. It publishes the instance through
 * ApiManager and, when the user is logged in, schedules push registration. Logging in repeats
 * that, a return to the foreground registers again, and logging out drops every listener. Each
 * delivery to a non-null listener also sets the order-list red-point flag in shared preferences.
 */
package com.lorvonix.biz.order.impl.common.push.lc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.host.api.order.remind.INewOrderNotificationService;
import com.lorvonix.biz.host.api.order.remind.NewOrderNotification;
import com.lorvonix.biz.host.api.order.remind.NewOrderNotificationListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 新单提醒
 */
public class NewOrderNotificationServiceImpl implements INewOrderNotificationService {

    public final static String TAG = "NewOrderNotificationServiceImpl";

    /**
     * Created when the class loads, so getInstance never returns null. The private constructor
     * keeps this the only instance.
     */
    private static NewOrderNotificationServiceImpl sInstance = new NewOrderNotificationServiceImpl();

    /**
     * LC长链接的回调
     */
    private LCPushConsumer lcOpConsumer;
    /**
     * LC长链接回调的列表
     */
    private List<NewOrderNotificationListener> mListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed push registration and the fetch after it start on
     * the main thread, whatever thread called listenLCPush.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the foreground callback so that repeated initLCPush calls, such as one per login, add
     * it to ActivityStack only once.
     */
    private boolean mShowStateCallbackAdded;

    private NewOrderNotificationServiceImpl() {
        lcOpConsumer = new LCPushConsumer() {
            @Override
            public void onPushData(String type, String data) {
                Ymmlog.i(TAG, "onPushData() >> receive LC msg, opType = " + type + ", content = " + data);
                // Other push types are ignored, and an empty payload is dropped before parsing. A
                // parse that yields null is dropped at the next check.
                if ("trade_new_order_notification".equals(type) &&
                        !TextUtils.isEmpty(data)) {
                    NewOrderNotification notify = JsonUtils.fromJson(data, NewOrderNotification.class);
                    if (notify != null) {
                        notifyChange(notify);
                    }
                }
            }
        };
    }

    public static NewOrderNotificationServiceImpl getInstance() {
        return sInstance;
    }

    public void init(Context ctx) {
        // Registered before the login check in initLCPush, so other modules can look the service
        // up through ApiManager even while logged out.
        ApiManager.registerImpl(INewOrderNotificationService.class, sInstance);
        initLCPush(ctx);
        // 登录时重新监听，退出登录时清空所有的回调
        new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService service, int loginType) {
                initLCPush(ctx);
            }

            @Override
            public void onLogout(AccountService service, int loginType) {
                // Logout clears every listener, so screens must register again after the next
                // login. The push consumer is not removed here.
                if (mListeners != null) {
                    mListeners.clear();
                }
            }

        }.register(ctx);
    }

    @Override
    public void registerListener(NewOrderNotificationListener listener) {
        // ArrayList keeps duplicates. A listener registered twice receives each notification
        // twice, and one unRegisterListener call removes only one copy.
        mListeners.add(listener);
    }

    @Override
    public void unRegisterListener(NewOrderNotificationListener listener) {
        mListeners.remove(listener);
    }

    public void initLCPush(Context ctx) {
        // While logged out, nothing is subscribed and the foreground callback is not added yet.
        // The login hook in init calls this method again later.
        if (!ApiManager.getImpl(AccountService.class).isLogin(ctx)) {
            return;
        }
        // 监听lc push
        listenLCPush();
        // 回到前台时重新监听
        if (mShowStateCallbackAdded) {
            return;
        }
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean shown) {
                // Login is checked again here because the callback stays after logout. A return to
                // the foreground while logged out does nothing.
                if (shown && ApiManager.getImpl(AccountService.class).isLogin(ctx)) {
                    listenLCPush();
                }
            }
        });
    }

    @Override
    public void getNewOrderNotificationAsync(NewOrderNotificationListener listener) {
        // One-shot fetch for a single caller. Unlike obtainDataAndNotifyAll, it reaches only the
        // given listener. Nothing is delivered when the response is unsuccessful or carries no
        // notification.
        ServiceManager.getService(LCService.class).getNewOrderNotification(new EmptyRequest())
                .enqueue(new YmmBizCallback<NewOrderNotificationResp>() {
                    @Override
                    public void onBizSuccess(NewOrderNotificationResp response) {
                        if (response != null &&
                                response.isSuccess() &&
                                response.newOrderNotification != null) {
                            Ymmlog.i(TAG, "getNewOrderNotificationAsync() >> notify consumer.");
                            if (listener != null) {
                                listener.onChange(response.newOrderNotification);
                                // The red-point flag is written only when a listener actually
                                // received data. A null listener gets no delivery and no flag.
                                SharedPreferenceUtil.put(ContextUtil.get(), "OrderListRedPointStatus", "showRedPointStatus", true);
                            }
                        }
                    }
                });
    }

    /**
     * 延时500ms后注册LC监听
     */
    public void listenLCPush() {
        // Registration waits 500 ms. Each call posts its own runnable, so a login and a foreground
        // return close together each register the consumer, and each may trigger a fetch.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer succcess");
                    ApiManager.getImpl(LCPushService.class).addPushConsumer("trade_new_order_notification", lcOpConsumer);
                }
                // Fetches only when someone is listening, so a notification missed while the
                // connection was down still reaches current listeners through
                // obtainDataAndNotifyAll.
                if (!CollectionUtil.isEmpty(mListeners)) {
                    obtainDataAndNotifyAll();// 恢复听长链时，获取小红点接口数据
                }
            }
        }, 500);
    }

    public void notifyChange(NewOrderNotification notify) {
        // With no listeners the notification is discarded, not queued, and the red-point flag is
        // left untouched.
        if (CollectionUtil.isEmpty(mListeners)) {
            Ymmlog.i(TAG, "notifyChange() >> mListeners is empty.");
            return;
        }
        // Listeners are called in registration order. For example, two non-null listeners give two
        // onChange calls and two identical flag writes.
        for (int i = 0; i < mListeners.size(); i++) {
            NewOrderNotificationListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onChange(notify);
                SharedPreferenceUtil.put(ContextUtil.get(), "OrderListRedPointStatus", "showRedPointStatus", true);
            }
        }

    }

    /**
     * 长链接恢复时，获取数据并且通知所有监听
     */
    public void obtainDataAndNotifyAll() {
        ServiceManager.getService(LCService.class).getNewOrderNotification(new EmptyRequest())
                .enqueue(new YmmBizCallback<NewOrderNotificationResp>() {
                    @Override
                    public void onBizSuccess(NewOrderNotificationResp response) {
                        if (response != null &&
                                response.isSuccess() &&
                                response.newOrderNotification != null) {
                            // Reuses notifyChange, so a fetched result reaches every listener and
                            // sets the flag the same way a pushed one does.
                            notifyChange(response.newOrderNotification);
                        }
                    }
                });

    }

}
