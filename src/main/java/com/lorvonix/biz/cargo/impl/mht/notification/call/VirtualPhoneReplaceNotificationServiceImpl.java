/*
 * Opens a routed plugin page when a virtual_phone_local_phone_replace push arrives, using a lazily
 * created singleton. Once the user is logged in, it adds a push consumer after a 500 ms delay, and
 * adds it again after each login and each time the app is shown. The consumer reads schemaUrl from
 * the JSON payload. If the app is shown, the URL opens at once; otherwise a one-shot show-state
 * callback opens it when the app returns to the foreground. The URL lives in a shared field and is
 * read when the page opens, so a deferred open uses the newest URL received.
 */
package com.lorvonix.biz.cargo.impl.mht.notification.call;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.xavier.XRouter;

import org.json.JSONObject;

public class VirtualPhoneReplaceNotificationServiceImpl {
    public static final String TAG = "VirtualPhoneReplaceNotificationServiceImpl";
    public static final String LC_OP_TYPE = "virtual_phone_local_phone_replace";
    /**
     * Created on first getInstance call under a class lock, with a second null check inside.
     */
    private static VirtualPhoneReplaceNotificationServiceImpl sInstance;
    private Context mContext;
    private Handler mHandler;
    /**
     * Holds the URL from the most recent push that parsed; showReplaceDialog reads it at display
     * time.
     */
    private String schemaUrl;
    /**
     * Pending foreground callback for a deferred page; null when nothing is waiting.
     */
    private ActivityStack.ShowStateCallback showStateCallback;
    /**
     * Callback that subscribes again on each foreground; replaced on each logged-in initLCPush, so
     * only one stays registered.
     */
    private ActivityStack.ShowStateCallback lcPushShowStateCallback;


    private VirtualPhoneReplaceNotificationServiceImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static VirtualPhoneReplaceNotificationServiceImpl getInstance() {
        if (sInstance == null) {
            synchronized (VirtualPhoneReplaceNotificationServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new VirtualPhoneReplaceNotificationServiceImpl();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
        initLCPush(context);
        // Logout does nothing here; login runs initLCPush again.
        new AccountStateReceiver() {

            @Override
            public void onLogout(AccountService accountService, int i) {

            }

            @Override
            public void onLogin(AccountService accountService, int i) {
                initLCPush(context);
            }
        }.register(context);
    }


    /**
     * 监听LC推送消息 - 安全号替换
     */
    public void initLCPush(final Context context) {
        if (!ApiManager.getImpl(AccountService.class).isLogin(context)) {
            return;
        }
        listenLCPush();
        // Removes the previous callback, so repeated logins do not stack duplicate
        // re-subscriptions.
        if (lcPushShowStateCallback != null) {
            ActivityStack.getInstance().removeShowStateCallback(lcPushShowStateCallback);
        }
        lcPushShowStateCallback = new ActivityStack.ShowStateCallback() {

            @Override
            public void onShowStateChanged(boolean isShown) {
                if (isShown && ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    listenLCPush();
                }
            }
        };
        ActivityStack.getInstance().addShowStateCallback(lcPushShowStateCallback);
    }


    public void listenLCPush() {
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
        public void onPushData(String opType, String content) {
            Ymmlog.i(TAG, "onPushData() >> receive LC msg, opType = " + opType + ", content = " + content);
            try {
                // Malformed or null content, or a missing schemaUrl key, throws into the catch
                // below; nothing opens, and schemaUrl keeps its earlier value.
                JSONObject jsonObject = new JSONObject(content);
                schemaUrl = jsonObject.getString("schemaUrl");
                Ymmlog.d(TAG,"schemaUrl====，"+schemaUrl);
                if(!TextUtils.isEmpty(schemaUrl)){
                    // Foreground state decides between opening now and waiting for the next show.
                    if(ActivityStack.getInstance().isShown()){
                        Ymmlog.d(TAG,"应用在前台尝试启动弹窗====");
                        showReplaceDialog();
                    }else{
                        Ymmlog.d(TAG,"应用在后台等候启动弹窗====");
                        showDialogInBackGround();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Ymmlog.d(TAG,"安全号json解析失败");
            }

        }
    };


    private void showReplaceDialog(){
        if(TextUtils.isEmpty(schemaUrl)){
            return;
        }
        // Resolves the URL into an Intent against the plugin context; the plugin controller then
        // starts it from that same context.
        Intent intent = XRouter.resolve(PluginCargoContextUtil.get(), schemaUrl).route();
        //通过Context对象，启动插件Activity
        ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);

    }

    /**
     * 应用不在前台，监听应用到前台启动弹窗
     */
    private void showDialogInBackGround(){
        // Only one deferred open is kept: a second background push replaces the pending callback,
        // and when the app returns one page opens with the latest URL.
        if(showStateCallback!=null){
            ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
        }
        showStateCallback = new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean isShown) {
                Ymmlog.d(TAG,"应用状态改变====");
                // Hide events are ignored; the first show opens the page, unregisters this
                // callback and clears the field.
                if(isShown){
                    showReplaceDialog();
                    ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
                    showStateCallback = null;
                }
            }
        };
        ActivityStack.getInstance().addShowStateCallback(showStateCallback);
    }
}
