/*
 * Listens for several kinds of push messages, each identified by a business-type code, and turns
 * each one into UI: an authorization agreement screen or dialog, a comment dialog activity, a
 * routed protocol page, or a publish-authorization popup. registerPush must run first. It stores
 * the context in a static field that the consumers later use to start activities, and it registers
 * one consumer per code; two of them are registered only when the client is not the driver client.
 * Four of the five consumers check whether the app's activity stack is shown. If it is, they open
 * the page at once; if not, they post a notification, and for three codes they wait for the next
 * activity resume to cancel that notification and open the page.
 */
package com.lorvonix.biz.order.impl.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.comment.model.CommentPushModel;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentPushDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.implement.ActivityLifecycleListen;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.xavier.XRouter;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Single shared instance reached through getInstance; the consumers it registers are anonymous
 * classes that call back into its instance methods and read the static sContext.
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    /**
     * 协议推送
     */
    private static final String BIZ_TYPE_PUSH_PROTOCOL_NOTIFICATION = "39";

    /**
     * 推送评价弹窗
     */
    private static final String BIZ_TYPE_PUSH_COMMENT_DIALOG = "34";

    /**
     * MYD授权协议弹窗
     */
    private static final String BIZ_TYPE_PUSH_MYD_AUTH_DIALOG = "33";
    /**
     * 待确认协议
     */
    private static final String BIZ_TYPE_PUSH_PENDING_CONFIRM_PROTOCOL_NOTIFICATION = "180023";

    /**
     * 发布授权
     */
    private static final String BIZ_TYPE_PUBLISH_AUTHORIZE = "26666";

    /**
     * Values for launchMydPushDialog's pageType: PUSH_ACTIVITY starts a full screen through the
     * plugin controller, and any other value, PUSH_DIALOG included, shows the dialog on the given
     * context.
     */
    public static final int PUSH_ACTIVITY = 1;
    public static final int PUSH_DIALOG = 2;

    /**
     * Set by registerPush before it registers any consumer, so every consumer launch uses this
     * context rather than the one delivered with the push; a later registerPush call replaces it.
     */
    private static Context sContext;
    private static PushUtils sInstance;

    /**
     * Bound to the looper of whichever thread first calls getInstance, since the instance is built
     * there.
     */
    public Handler mHandler = new Handler(Looper.myLooper());

    private PushUtils() {

    }

    /**
     * Lazily creates the instance with a null check, a lock on the class, and a second check
     * inside the lock, so two threads racing on first use build only one instance.
     */
    public static PushUtils getInstance() {
        if (sInstance == null) {
            synchronized (PushUtils.class) {
                if (sInstance == null) {
                    sInstance = new PushUtils();
                }
            }
        }
        return sInstance;
    }

    //************ 注册通知监听 *****************

    public void registerPush(Context context) {
        sContext = context;

        // 注册MYD授权协议推送
        registerMydAuthPush();

        // 注册推送评价弹窗
        registerCommentPush();

        // 注册待确认协议推送
        registerPendingProtocolPush();

        // The general protocol and publish-authorization consumers are registered only outside the
        // driver client; the three registered above exist in every client.
        if (!ClientUtil.isDriverClient()) {
            // 注册协议推送
            registerProtocolPush();
            // 发布授权
            registerPublishAuthorize();
        }
    }

    /**
     * 解析推送并打开MYD授权协议入口
     *
     * @param context  宿主activity
     * @param push     推送模型
     * @param pageType 页面类型[activity/dialog]
     * @param type     UI展示类型
     * @param callback 点击确认的回调
     */
    private void parsePush(Context context, PushMessage push, int pageType, int type, MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback callback) {
        // Returns quietly on a null message or a message without a JSON payload; otherwise the
        // payload is turned into an MYDAuthAgreeInfo and handed on.
        if (push == null) {
            return;
        }
        //解析payload
        JSONObject jsonObject = push.getPayload();
        if (null == jsonObject) {
            return;
        }
        MYDAuthAgreeInfo params = new MYDAuthAgreeInfo(jsonObject);
        launchMydPushDialog(context, params, pageType, type, callback);
    }

    /**
     * Shows the agreement only when both the protocol URL and the confirm-button title are
     * present; a null info, or one missing either field, produces nothing, not even the log line.
     */
    public void launchMydPushDialog(Context context, MYDAuthAgreeInfo authAgreeInfo, int pageType, int type, MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback callback) {
        if (authAgreeInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(authAgreeInfo.btProtocolUrl) || TextUtils.isEmpty(authAgreeInfo.btConfirmBtnTitle)) {
            return;
        }

        Ymmlog.i(TAG, "launchMydPushDialog = check pageType = " + pageType + " , type= " + type);

        // In activity mode the given context and callback are ignored: the screen is started from
        // the global context returned by ContextUtil.get() through the plugin controller, and
        // nothing happens if either of those is missing.
        if (pageType == PUSH_ACTIVITY) {
            if (ContextUtil.get() == null) {
                return;
            }
            Intent intent = OrderIntentAdapter.replacePackage(MYDAuthAgreementActivity.buildIntent(ContextUtil.get(), authAgreeInfo));
            if (ApiManager.getImpl(IPluginController.class) != null) {
                ApiManager.getImpl(IPluginController.class).startActivity(ContextUtil.get(), intent);
            }
        } else {
            MYDAuthAgreementDialog.Builder builder = new MYDAuthAgreementDialog.Builder();
            builder.setParams(authAgreeInfo);
            builder.setType(type);
            // The user's result is forwarded only when the caller supplied a callback, so passing
            // null is allowed.
            builder.setConfirmProtocolCallback(result -> {
                if (callback != null) {
                    callback.onResult(result);
                }
            });
            builder.show(context);
        }
    }
    private void registerMydAuthPush() {
        // Both branches end in parsePush with PUSH_ACTIVITY, type 1 and no callback, so this push
        // never shows the dialog form.
        new PushConsumer() {
            @Override
            public void consume(Context context, PushMessage pushMessage) {
                if (pushMessage == null) {
                    return;
                }
                if (BIZ_TYPE_PUSH_MYD_AUTH_DIALOG.equals(pushMessage.getPushBizType())) {
                    // isShown decides between opening now and deferring; while it holds, the
                    // agreement screen opens immediately and no notification is posted.
                    if (ActivityStack.getInstance().isShown()) {
                        parsePush(context, pushMessage, PUSH_ACTIVITY, 1, null);
                    } else {
                        // The notification tag is kept so that the resume handler can remove this
                        // exact notification once the screen is opened.
                        String tag = YmmNotificationTools.showSimpleNotification(new PushNotifiable.Builder()
                                .title(pushMessage.getTitle())
                                .text(pushMessage.getText())
                                .viewUri(Uri.parse(pushMessage.getViewUrl()))
                                .log(pushMessage.getReport())
                                .pushId(pushMessage.getPushId())
                                .pushBizType(pushMessage.getPushBizType())
                                .build());
                        // A fresh lifecycle listener waits for the next resume of any activity.
                        // Quitting it first inside onResume makes the handler run once, so later
                        // resumes do not reopen the screen.
                        ActivityLifecycleListen listen = Lifecycle.activity();
                        listen.onAll().with(new ACTIVITIES.OnResume() {
                            @Override
                            public void onResume(Activity activity) {
                                listen.quit();
                                YmmNotificationTools.cancelNotification(tag);
                                // context and pushMessage are the ones captured when the push
                                // arrived, not the activity that just resumed.
                                parsePush(context, pushMessage, PUSH_ACTIVITY, 1, null);
                            }
                        }).listen();
                    }
                }
            }
        }.register(BIZ_TYPE_PUSH_MYD_AUTH_DIALOG);
    }

    private void registerCommentPush() {
        new PushConsumer() {
            @Override
            public void consume(Context context, PushMessage push) {
                if (push == null) {
                    return;
                }
                if (BIZ_TYPE_PUSH_COMMENT_DIALOG.equals(push.getPushBizType())) {
                    if (ActivityStack.getInstance().isShown()) {
                        // Drops the push when a comment dialog activity is already alive, so
                        // repeated pushes do not stack dialogs.
                        if (hasCommentPushActivity()) {
                            return;
                        }
                        // The model carries the push title, text, campaign tag, and view URL (as
                        // the comment schema) into the dialog activity.
                        CommentPushModel model = new CommentPushModel();
                        model.title = push.getTitle();
                        model.message = push.getText();
                        model.commentSchema = push.getViewUrl();
                        model.utmCampaign = push.getUtmCampaign();
                        try {
                            if (sContext != null && ApiManager.getImpl(IPluginController.class) != null) {
                                Intent intent = CommentPushDialogActivity.buildIntent(sContext, model);
                                intent = OrderIntentAdapter.replacePackage(intent);
                                // NEW_TASK is added because sContext is not guaranteed to be an
                                // activity; any failure while building or starting the intent is
                                // caught and only printed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ApiManager.getImpl(IPluginController.class).startActivity(sContext, intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In the background this type only posts a notification whose view URI is
                        // the push URL; unlike the other consumers, no resume listener is added,
                        // so nothing opens automatically when the app returns.
                        YmmNotificationTools.showSimpleNotification(new PushNotifiable.Builder()
                                .title(push.getTitle())
                                .text(push.getText())
                                .viewUri(Uri.parse(push.getViewUrl()))
                                .log(push.getReport())
                                .pushId(push.getPushId())
                                .pushBizType(push.getPushBizType())
                                .build());
                    }
                }
            }
        }.register(BIZ_TYPE_PUSH_COMMENT_DIALOG);
    }

    /**
     * 协议推送
     */
    private void registerProtocolPush() {
        new PushConsumer() {
            @Override
            public void consume(Context context, PushMessage push) {
                if (push == null) {
                    return;
                }
                if (BIZ_TYPE_PUSH_PROTOCOL_NOTIFICATION.equals(push.getPushBizType())) {
                    String url = push.getViewUrl();
                    // A push without a view URL is dropped before either branch, so no
                    // notification is posted for it.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (ActivityStack.getInstance().isShown()) {
                        showForceCheckPage(sContext, url);
                    } else {
                        // This notification carries no view URI; the page is opened by the resume
                        // handler below instead.
                        String tag = YmmNotificationTools.showSimpleNotification(new PushNotifiable.Builder()
                                .title(push.getTitle())
                                .text(push.getText())
                                .log(push.getReport())
                                .pushId(push.getPushId())
                                .pushBizType(push.getPushBizType())
                                .build());
                        ActivityLifecycleListen listen = Lifecycle.activity();
                        listen.onAll().with(new ACTIVITIES.OnResume() {
                            @Override
                            public void onResume(Activity activity) {
                                listen.quit();
                                YmmNotificationTools.cancelNotification(tag);
                                showForceCheckPage(sContext, url);
                            }
                        }).listen();
                    }
                }
            }
        }.register(BIZ_TYPE_PUSH_PROTOCOL_NOTIFICATION);
    }

    /**
     * Network URLs, meaning http or https, are wrapped by UriFactory.web into a web-page URI with
     * an empty second argument; any other string, such as an app scheme link, is parsed and routed
     * as it is.
     */
    public static void showForceCheckPage(Context context, String url) {
        try {
            Intent intent = Router.route(context, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
            // Router returns null for a URI it cannot resolve, and the method then ends without
            // starting anything.
            if (intent == null) {
                return;
            }
            // NEW_TASK lets the page start from a non-activity context such as the one stored by
            // registerPush.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ApiManager.getImpl(IPluginController.class) != null) {
                ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as registerProtocolPush, but for the pending-confirmation code and with the URL
     * logged first; unlike that method, it is registered for every client type.
     */
    private void registerPendingProtocolPush() {
        new PushConsumer() {
            @Override
            public void consume(Context context, PushMessage push) {
                if (push == null) {
                    return;
                }
                if (BIZ_TYPE_PUSH_PENDING_CONFIRM_PROTOCOL_NOTIFICATION.equals(push.getPushBizType())) {
                    String url = push.getViewUrl();
                    Ymmlog.i(TAG, "url = " + url);
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (ActivityStack.getInstance().isShown()) {
                        showForceCheckPage(sContext, url);
                    } else {
                        String tag = YmmNotificationTools.showSimpleNotification(new PushNotifiable.Builder()
                                .title(push.getTitle())
                                .text(push.getText())
                                .log(push.getReport())
                                .pushId(push.getPushId())
                                .pushBizType(push.getPushBizType())
                                .build());
                        ActivityLifecycleListen listen = Lifecycle.activity();
                        listen.onAll().with(new ACTIVITIES.OnResume() {
                            @Override
                            public void onResume(Activity activity) {
                                listen.quit();
                                YmmNotificationTools.cancelNotification(tag);
                                showForceCheckPage(sContext, url);
                            }
                        }).listen();
                    }
                }
            }
        }.register(BIZ_TYPE_PUSH_PENDING_CONFIRM_PROTOCOL_NOTIFICATION);
    }


    /**
     * 发布授权推送，打开授权弹窗
     */
    private void registerPublishAuthorize() {
        // Registered through the module's PushModularCenter rather than PushConsumer.register, and
        // handled in consumeOnPushArrive, with no foreground check and no notification.
        MBModule.of("host.cargo")
                .getCoreBiz(PushModularCenter.class)
                .register(BIZ_TYPE_PUBLISH_AUTHORIZE, new PushConsumer() {

                    @Override
                    public void consumeOnPushArrive(Context context, PushMessage pushMessage) {
                        if (pushMessage != null) {
                            // The whole original message is URL-encoded and appended as the
                            // response query parameter, so its quotes, ampersands and spaces
                            // cannot break the route URL.
                            String url = "ymm://rn.global-business/bizpop?theme=2&pagetype=publishauthorize&response=" + URLEncoder.encode(pushMessage.getOriginalMessage());
                            XRouter.resolve(sContext, url).start(sContext);
                        }
                    }
                });
    }

    /**
     * Walks every alive activity, asks the plugin controller for the real activity behind it, and
     * compares class simple names with CommentPushDialogActivity. An activity whose real activity
     * is null is skipped, and an empty stack yields false.
     */
    private boolean hasCommentPushActivity() {

        List<Activity> aliveActivities = ActivityStack.getInstance().getAllAliveActivities();

        for (Activity activity : aliveActivities) {
            Activity realActivity = ApiManager.getImpl(IPluginController.class).getPluginRealActivity(activity);
            if (realActivity != null) {
                String realActivityName = realActivity.getClass().getSimpleName();
                Ymmlog.i(TAG, "realActivityName -> " + realActivityName);
                // Matching is by simple name only, so a class with the same simple name in another
                // package also counts as a match.
                if (CommentPushDialogActivity.class.getSimpleName().equals(realActivityName)) {
                    return true;
                }
            }
        }


        return false;
    }

}
