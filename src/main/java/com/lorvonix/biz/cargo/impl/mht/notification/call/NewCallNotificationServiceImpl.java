/*
 * Delivers new-call notifications for the call-record badge to registered listeners, using one
 * eagerly created instance that registers itself with ApiManager. Once the user is logged in, it
 * subscribes a push consumer for the trade_new_call_notification op type, and subscribes again
 * after each login and each time the app is shown. Pushed JSON becomes a NewCallNotification that
 * goes to every listener through notifyChange, unless the call-record tab is open; in that case
 * the server is told the calls are read. Choosing the tab also sends that read request and pushes
 * a zero-count notification to clear the mark.
 */
package com.lorvonix.biz.cargo.impl.mht.notification.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.host.api.cargo.call.INewCallNotificationService;
import com.lorvonix.biz.host.api.cargo.call.NewCallNotification;
import com.lorvonix.biz.host.api.cargo.call.NewCallNotificationListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCallNotificationServiceImpl implements INewCallNotificationService {
    public static final String TAG = "NewCallNotificationServiceImpl";
    public static final String LC_OP_TYPE = "trade_new_call_notification";

    /**
     * Created when the class loads; init must run before push handling, because the network
     * callbacks are built with mContext.
     */
    private static NewCallNotificationServiceImpl sInstance = new NewCallNotificationServiceImpl();

    private Context mContext;
    private List<NewCallNotificationListener> mListeners;
    private Handler mHandler;
    /**
     * Set the first time a logged-in initLCPush runs, so repeated logins add the show-state
     * callback only once.
     */
    private boolean mShowStateCallbackAdded;
    /**
     * Written by setTabChosen and read by the push consumer to choose between marking calls read
     * and updating listeners.
     */
    private boolean isInCallRecordTab;

    private NewCallNotificationServiceImpl() {
        mListeners = new ArrayList<>();
        // Main-looper handler, so the delayed subscription runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        isInCallRecordTab = false;
    }

    public static NewCallNotificationServiceImpl getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
        ApiManager.registerImpl(INewCallNotificationService.class, sInstance);

        initLCPush(context);

        // Logout drops every registered listener; login runs the subscription again with the
        // context given to init.
        new AccountStateReceiver() {
            @Override
            public void onLogout(AccountService accountService, int i) {
                if (mListeners != null) {
                    mListeners.clear();
                }
            }

            @Override
            public void onLogin(AccountService accountService, int i) {
                initLCPush(context);
            }
        }.register(context);
    }

    @Override
    public void registerListener(NewCallNotificationListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unRegisterListener(NewCallNotificationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 监听LC推送消息 - 新通话记录
     */
    public void initLCPush(final Context context) {
        // Nothing is subscribed while logged out; the onLogin callback calls this method again
        // later.
        if (!ApiManager.getImpl(AccountService.class).isLogin(context)) {
            return ;
        }
        // Subscribes before the early return, so a later login still re-adds the consumer even
        // when the callback already exists.
        listenLCPush();
        if (mShowStateCallbackAdded) {
            return ;
        }
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {

            @Override
            public void onShowStateChanged(boolean isShown) {
                // Every show of the app while logged in re-adds the same lcOpConsumer instance
                // under the same op type.
                if (isShown && ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    listenLCPush();
                }
            }
        });
    }

    public void listenLCPush() {
        // Runs 500 ms later; if LCPushService is absent at that moment, the next show event tries
        // again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success");

                    ApiManager.getImpl(LCPushService.class).addPushConsumer(LC_OP_TYPE, lcOpConsumer);
                }

                // With at least one listener, this also enqueues the pushCallNotification request.
                if (!CollectionUtil.isEmpty(mListeners)) {
                    obtainDataAndNotifyAll();
                }
            }
        }, 500);
    }

    private LCPushConsumer lcOpConsumer = new LCPushConsumer() {

        @Override
        public void onPushData(String opType, String content) {
            Ymmlog.i(TAG, "onPushData() >> receive LC msg, opType = " + opType + ", content = " + content);
            // Other op types and empty payloads are ignored.
            if (!LC_OP_TYPE.equals(opType) || TextUtils.isEmpty(content)) {
                return ;
            }

            NewCallNotification notification = JsonUtils.fromJson(content, NewCallNotification.class);
            // While the tab is open, the parsed content is not used and only the read request is
            // sent; outside the tab, a payload that parses to null is dropped.
            if (isInCallRecordTab) {
                notifyServerAsRead();
            } else if (notification != null) {
                notifyChange(notification);
            }
        }
    };

    public void notifyChange(NewCallNotification notification) {
        if (CollectionUtil.isEmpty(mListeners)) {
            Ymmlog.i(TAG, "notifyChange() >> mListeners is empty.");
            return ;
        }

        for (NewCallNotificationListener listener : mListeners) {
            // Null entries in the list are skipped.
            if (listener != null) {
                listener.onChange(notification);
            }
        }
    }

    public void getNewCallNotificationAsync(NewCallNotificationListener listener) {
    }

    /**
     * Passing false only records the state; true marks calls read on the server and zeroes the
     * local count.
     */
    public void setTabChosen(boolean isInCallRecordTab) {
        this.isInCallRecordTab = isInCallRecordTab;
        if (isInCallRecordTab) {
            notifyServerAsRead();
            clearNewRecordMark();
        }
    }

    /**
     * 清除未读标识
     */
    private void clearNewRecordMark() {
        // Only newCallCount is set, to 0; every other field keeps its default value.
        NewCallNotification notification = new NewCallNotification();
        notification.newCallCount = 0;
        notifyChange(notification);
    }

    private void notifyServerAsRead() {
        // The response body is ignored; error handling is left to YmmBizCallback.
        CargoOkTradeApi.callNotificationRead().enqueue(new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onBizSuccess(BaseResponse data) {

            }
        });
    }

    public void obtainDataAndNotifyAll() {
        CargoOkTradeApi.pushCallNotification().enqueue(new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onBizSuccess(BaseResponse data) {

            }
        });
    }

}
