/*
 * Shows an ETC authorization dialog when a long-connection push of type etc_driver_authorize
 * arrives. A lazily created singleton registers its consumer with LCPushService 500 ms after init,
 * after login, or on each return to foreground, and only while an account is logged in. Each
 * message's content and url are stored in fields. The dialog is launched through the plugin
 * controller at once if the app is shown; otherwise a show-state callback waits for the next
 * foreground, launches it and removes itself. The fields are shared with that callback, so a later
 * message replaces what a pending callback will show.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.CargoDialogActivity;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import org.json.JSONObject;

/**
 * ETC通知业务类，负责处理长连接推送、初始化、弹框等具体业务实现:
 * 监听前后台状态，后台状态启动弹框需要监听前台状态变换，在前台时弹框
 */
public class ETCAuthorizationNotificationServiceImpl {

  public static final String TAG = "ETCAuthorizationNotificationServiceImpl";
  /**
   * Main-looper handler, so the delayed registration runs on the main thread.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private Context mContext;

  private String dialogContent;
  private String url;
  private ActivityStack.ShowStateCallback showStateCallback;

  private static ETCAuthorizationNotificationServiceImpl sInstance;

  private ETCAuthorizationNotificationServiceImpl() {
  }

  public static ETCAuthorizationNotificationServiceImpl getInstance() {
    // Double-checked creation under the class lock, so only one instance is built.
    if (sInstance == null) {
      synchronized (ETCAuthorizationNotificationServiceImpl.class) {
        if (sInstance == null) {
          sInstance = new ETCAuthorizationNotificationServiceImpl();
        }
      }
    }
    return sInstance;
  }

  public void init(Context context) {
    mContext = context;
    initLCPush(context);
  }

  /**
   * 监听登录状态
   * @param isLogin
   */
  public void onLoginStatusChanged(boolean isLogin){
    if (isLogin){
      initLCPush(PluginCargoContextUtil.get());
    }
  }

  /**
   * 前后台切换监听
   */
  public void onAppShownStatusChanged(boolean isShow){
    if (isShow){
      // Re-adds the consumer on each foreground while logged in; whether repeat adds stack depends
      // on LCPushService.
      if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())){
        listenLCPush();
      }
    }
  }

  public void initLCPush(Context context) {
    // Does nothing when no account is logged in.
    if (!ApiManager.getImpl(AccountService.class).isLogin(context)) return;
    listenLCPush();
  }

  public static final String LC_OP_TYPE = "etc_driver_authorize";

  public void listenLCPush() {
    // Registration waits 500 ms, and the service is looked up again inside the runnable before the
    // consumer is added.
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        if (ApiManager.getImpl(LCPushService.class) != null) {
          Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success" + LC_OP_TYPE);
          ApiManager.getImpl(LCPushService.class)
              .addPushConsumer(LC_OP_TYPE, lcOpConsumer);
        }
      }
    }, 500);
  }

  private LCPushConsumer lcOpConsumer = new LCPushConsumer() {
    @Override public void onPushData(String opType, String content) {
      Ymmlog.i(TAG, "onPushData() >> receive LC msg, opType = " + opType + ", content = " + content);
      try {
        JSONObject contentJson = new JSONObject(content);
        // getString throws if content or url is missing, and the catch below means no dialog; an
        // empty content returns quietly.
        dialogContent = contentJson.getString("content");
        url = contentJson.getString("url");

        if (TextUtils.isEmpty(dialogContent)) return;

        if (ActivityStack.getInstance().isShown()) {
          Ymmlog.d(TAG, "应用在前台尝试启动弹窗====");
          showDialog();
        } else {
          Ymmlog.d(TAG, "应用在后台等候启动弹窗====");
          showDialogInBackGround();
        }
      } catch (Exception e) {
        e.printStackTrace();
        Ymmlog.d(TAG, "安全号json解析失败");
      }
    }
  };

  private void showDialog() {
    Intent intent = CargoDialogActivity.buildIntent(PluginCargoContextUtil.get(), "ETC授权", dialogContent, "立即查看", CargoDialogActivity.TYPE_ETC_AUTHORIZATION_DIALOG, false, url);
    ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
  }

  private void showDialogInBackGround() {
    // Only one callback is ever pending: the earlier one is removed before the new one is added,
    // so only the latest message waits.
    if (showStateCallback != null) {
      ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
    }

    showStateCallback = new ActivityStack.ShowStateCallback() {
      @Override
      public void onShowStateChanged(boolean shown) {
        Ymmlog.d(TAG,"应用状态改变====");
        if (shown) {
          showDialog();
          // Removes itself after the first shown event, so the dialog appears once per background
          // message.
          ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
          showStateCallback = null;
        }
      }
    };

    ActivityStack.getInstance().addShowStateCallback(showStateCallback);
  }
}
