/*
 * Listens, while logged in, for long-connection push messages of op type "etc_driver_authorize"
 * and turns each one into an in-app dialog started through the plugin controller. init() registers
 * the consumer right away and again on every login, and a show-state callback re-adds it each time
 * the app comes back to the foreground. Each message's content and url are stored in fields. The
 * dialog shows at once if the app is visible; otherwise a one-shot show-state callback shows it on
 * the next return to the foreground. All consumer registration goes through a 500 ms delay on the
 * main thread.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.CargoDialogActivity;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import org.json.JSONObject;

public class ETCAuthorizationNotificationServiceImpl {

    public static final String TAG = "ETCAuthorizationNotificationServiceImpl";
    public static final String LC_OP_TYPE = "etc_driver_authorize";

    private static ETCAuthorizationNotificationServiceImpl sInstance;

    private Context mContext;
    /**
     * dialogContent and url hold the latest message only. showDialog reads them when it runs, so a
     * message that arrives before a deferred dialog appears replaces what that dialog shows.
     */
    private String dialogContent;
    private String url;
    private ActivityStack.ShowStateCallback showStateCallback;
    private ActivityStack.ShowStateCallback lcPushShowStateCallback;

    /**
     * Bound to the main looper, so the delayed consumer registration runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private LCPushConsumer lcOpConsumer = new LCPushConsumer() {

        @Override
        public void onPushData(String opType, String content) {
            Ymmlog.i(TAG,"onPushData() >> receive LC msg, opType = " + opType + ", content = " + content);
            try {
                // content must be a JSON object with "content" and "url". If either is missing,
                // getString throws, the catch logs it, and no dialog is shown.
                JSONObject object = new JSONObject(content);
                dialogContent = object.getString("content");
                url = object.getString("url");
                // By this point both fields have already been overwritten, even when the new
                // content is empty and the method returns.
                if (TextUtils.isEmpty(dialogContent)) {
                    return;
                }

                if (ActivityStack.getInstance().isShown()) {
                    Ymmlog.d(TAG, "应用在前台尝试启动弹窗====");
                    showDialog();
                } else {
                    Ymmlog.d(TAG, "应用在后台等候启动弹窗====");
                    showDialogInBackGround();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Ymmlog.d(TAG,"安全号json解析失败");
            }
        }
    };

    private ETCAuthorizationNotificationServiceImpl() {
    }

    //双重检查的懒汉式单例
    public static ETCAuthorizationNotificationServiceImpl getInstance() {
        if (sInstance == null) {
            synchronized (ETCAuthorizationNotificationServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new ETCAuthorizationNotificationServiceImpl();
                }
            }
        }
        return sInstance;
    }


    /**
     * The context is kept and also captured by the receiver, so each login re-runs initLCPush with
     * it. onLogout does nothing here, so nothing is removed on logout.
     */
    public void init(Context context) {
        mContext = context;
        initLCPush(context);
        new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService accountService, int status) {
                initLCPush(context);
            }

            @Override
            public void onLogout(AccountService accountService, int status) {

            }
        }.register(context);
    }

    /**
     * Returns early when logged out. Any earlier foreground callback is removed before the new one
     * is added, so repeated calls (one per login) leave only one callback registered.
     */
    public void initLCPush(Context context) {
        if (!ApiManager.getImpl(AccountService.class).isLogin(context)) {
            return;
        }
        listenLCPush();
        if (lcPushShowStateCallback != null) {
            ActivityStack.getInstance().removeShowStateCallback(lcPushShowStateCallback);
        }
        lcPushShowStateCallback = new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean appShow) {
                if (appShow && ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    listenLCPush();
                }
            }
        };
        ActivityStack.getInstance().addShowStateCallback(lcPushShowStateCallback);
    }

    public void listenLCPush() {
        // Registration is delayed by 500 ms and skipped if no LCPushService implementation exists
        // at that moment. Each call adds lcOpConsumer again for the same op type.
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

    /**
     * Starts CargoDialogActivity with a fixed title and button text, the stored dialogContent, the
     * ETC dialog type, and the stored url.
     */
    private void showDialog() {
        Intent intent = CargoDialogActivity.buildIntent(PluginCargoContextUtil.get(), "ETC授权", dialogContent, "立即查看",
                CargoDialogActivity.TYPE_ETC_AUTHORIZATION_DIALOG, false, url);
        ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
    }

    /**
     * Removes any pending callback first, so at most one deferred dialog is waiting. The new
     * callback removes itself and clears the field after showing the dialog once.
     */
    private void showDialogInBackGround() {
        if (showStateCallback != null) {
            ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
        }
        showStateCallback = new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean appShow) {
                Ymmlog.d(TAG, "应用状态改变====");
                if (appShow) {
                    showDialog();
                    ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
                    showStateCallback = null;
                }
            }
        };
        ActivityStack.getInstance().addShowStateCallback(showStateCallback);
    }


}
