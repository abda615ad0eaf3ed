/*
 * Listens for loudspeaker popup pushes on the driver client and opens a popup page for each one
 * that passes the checks. register() calls init, which keeps the context and calls initLCPush.
 * init also registers an account receiver so that each later login runs initLCPush again. While
 * logged in, initLCPush queues the push consumer and, once per instance, adds a foreground
 * callback that queues it again. The consumer checks the message type, the current tab and a
 * per-type minimum interval before routing. The interval table is static and shared; the
 * last-shown times belong to each instance.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.util.TabUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.xavier.XRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class LoudSpeakerNotificationServiceImpl implements PushInit {
    private static final String TAG = "LoudSpeakerNotificationServiceImpl";
    private static final int MAX_MESSAGE_TYPE_NUM = 4;
    /**
     * Indexed by message type minus one: types 2 and 3 wait one hour between popups by default,
     * types 1 and 4 wait zero.
     */
    private static long[] sDialogPopupInterval = {0L, 3600000L, 3600000L, 0L};//单位：毫秒 1小时
    public static final String LC_OP_TYPE = "cargo-notify-sd-lpk-pop";

    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowStateCallbackAdded;
    /**
     * Last popup time per type in milliseconds; it starts at 0, so the first message of each type
     * is not held back by the interval.
     */
    private long[] mLastDialogPopUpTime = new long[MAX_MESSAGE_TYPE_NUM];

    /**
     * Only types 2 and 3 can be changed; the array is static, so every instance sees the new
     * values.
     */
    public static void updateDialogPopupInterval(long popupIntervalOne, long popupIntervalTwo) {
        //更新弹框间隔时间
        sDialogPopupInterval[1] = popupIntervalOne;
        sDialogPopupInterval[2] = popupIntervalTwo;
    }

    public void init(Context context) {
        mContext = context;
        initLCPush(context);
        AccountStateReceiver stateReceivers = new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService withContext, int reason) {
                initLCPush(context);
            }

            @Override
            public void onLogout(AccountService withContext, int reason) {
            }
        };
        stateReceivers.register(context);

    }

    public void initLCPush(Context context) {
        if (!ApiManager.getImpl(AccountService.class).isLogin(context)) {
            return;
        }
        listenLCPush();
        // Registers the consumer again each time the app returns to the foreground while logged
        // in. Only the first call here adds the callback.
        if (mShowStateCallbackAdded) {
            return;
        }
        mShowStateCallbackAdded = true;
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean frontShow) {
                if (frontShow && ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    listenLCPush();
                }
            }
        });
    }

    public void listenLCPush() {
        // The consumer is added 500 ms later on the main thread, and only if a push service
        // implementation is found then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ApiManager.getImpl(LCPushService.class) != null) {
                    Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success" + LC_OP_TYPE);
                    ApiManager.getImpl(LCPushService.class).addPushConsumer(LC_OP_TYPE, lcOpConsumer);
                }
            }
        }, 500);
    }

    private LCPushConsumer lcOpConsumer = new LCPushConsumer() {
        @Override
        public void onPushData(String op, String content) {
            try {
                String popContent = new JSONObject(content).optString("popContent");
                if (TextUtils.isEmpty(popContent)) {
                    return;
                }
                // A missing type defaults to 5, which fails the range check below, so such a
                // message is logged and dropped.
                int type = new JSONObject(popContent).optInt("type", 5);
                if (type < 1 || type > MAX_MESSAGE_TYPE_NUM) {
                    Ymmlog.e(TAG, "invalid message type:" + type);
                    return;
                }
                long timeNow = System.currentTimeMillis();
                boolean isSupportTab = checkTab();
                // Example: type 2, interval 3600000, last shown at 1000000, now 2000000; 2000000 -
                // 3600000 = -1600000 is less than 1000000, so the message is dropped and a warning
                // is tracked. It passes again once now is at least last plus interval.
                if (!isSupportTab
                        || timeNow - sDialogPopupInterval[type - 1] < mLastDialogPopUpTime[type - 1]) {
                    CMModuleHelper.getTracker()
                            .monitor("lpk", "notification", MonitorEvent.WARNING)
                            .param("type", type)
                            .param("interval", sDialogPopupInterval[type - 1])
                            .param("lastTime", mLastDialogPopUpTime[type - 1])
                            .param("curTime", timeNow)
                            .track();
                    return;
                }
                // The time is recorded before routing, so the interval starts even if the page
                // fails to open.
                mLastDialogPopUpTime[type - 1] = timeNow;
                // The raw popContent JSON travels as the data query parameter; the builder encodes
                // it.
                Uri data = Uri.parse("ymm://rn.cargomatch/hornpopupdialog?theme=2").buildUpon()
                        .appendQueryParameter("data", popContent).build();
                XRouter.resolve(mContext, data.toString()).start(mContext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // 仅允许在 货源、收藏、订阅 弹大喇叭
    private boolean checkTab() {
        // Popups are allowed only when the current tab's method name is one of these three.
        String methodName = TabUtil.getCurrentTabMethodName();
        return "nearbyCargoFragment".equals(methodName) || "getListFragment".equals(methodName)
                || "subscribeFragment".equals(methodName);
    }

    @Override
    public void register() {
        // Only the driver client sets anything up; unRegister does nothing, so listeners and
        // callbacks stay in place.
        if (ClientUtil.isDriverClient()) {
            init(PluginCargoContextUtil.get());
        }
    }

    @Override
    public void unRegister() {
    }
}
