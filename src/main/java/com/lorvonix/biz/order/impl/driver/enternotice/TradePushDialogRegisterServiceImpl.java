/*
 * Routes trade push and long-connection messages to order dialogs or system notifications.
 * registerLcService adds one long-connection listener, on the driver client only, which either
 * routes to a URL carried in the message or opens the assigned-notice dialog. registerPushService
 * adds two push listeners, one for order cancel and one for order cancel success. Both push
 * listeners branch on whether the activity stack is shown. When it is not, they post a system
 * notification and cancel it on the next activity resume; when it is, they fetch dialog data from
 * OrderCancelService and start OrderCancelDialogActivity through the plugin controller.
 */
package com.lorvonix.biz.order.impl.driver.enternotice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeModel;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDataResp;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelService;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelSuccessRequest;
import com.lorvonix.lib.biz.popup.IMBPushDialogRegisterService;
import com.lorvonix.lib.biz.popup.MBDialogNoticeCallback;
import com.lorvonix.lib.biz.popup.MBLcCenter;
import com.lorvonix.lib.biz.popup.MBPushCenter;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.implement.ActivityLifecycleListen;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

/**
 * The register methods only add listeners. Each listener keeps the Context passed to its register
 * method and uses it for routing, network callbacks and starting activities.
 */
public class TradePushDialogRegisterServiceImpl implements IMBPushDialogRegisterService {
    /**
     * Key under which the long-connection center delivers the assigned-notice message; the message
     * is a JSON string parsed into AssignedNoticeModel.
     */
    public static final String OP_TYPE_ASSIGNED_NOTICE = "trade_virtual_contact_consignor_deal";
    /**
     * Push op type whose in-app path fills the dialog with data fetched by getOrderCancelData.
     */
    public static final String OP_TYPE_ORDER_CANCEL_NOTICE = "49";  //取消订单弹框
    /**
     * Push op type for cancel success; the same literal appears in the monitor label "push_180714"
     * logged when this push arrives.
     */
    public static final String OP_TYPE_ORDER_CANCEL_SUCCESS_NOTICE = "180714";

    @Override
    public void registerLcService(Context context) {
        // Only the driver client registers this listener; on any other client the call adds
        // nothing.
        if (ClientUtil.isDriverClient()) {
            MBLcCenter.INSTANCE.registerListener(OP_TYPE_ASSIGNED_NOTICE, new MBDialogNoticeCallback<String>(AssignedNoticeDialogActivity.class) {
                @Override
                public void onPushData(String content, String message) {
                    // fromJson may give null for missing or unparsable JSON. A null model still
                    // goes to the dialog branch below, since only a non-null model with a
                    // non-empty url takes the router.
                    AssignedNoticeModel model = JsonUtils.fromJson(message, AssignedNoticeModel.class);
                    if (model != null && !TextUtils.isEmpty(model.url)) {
                        // A url in the payload replaces the built-in dialog: XRouter resolves it
                        // against the register Context and starts the target.
                        XRouter.resolve(context, model.url).start(context);
                    } else {
                        // Otherwise the dialog intent is built from the model, and nothing opens
                        // when buildIntent returns null or no IPluginController implementation is
                        // registered.
                        Intent intent = AssignedNoticeDialogActivity.buildIntent(context, AssignedNoticeDialogActivity.class, model);
                        if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                            // The intent is passed through OrderIntentAdapter.replacePackage, and
                            // the plugin controller starts the adapted intent rather than the
                            // original.
                            Intent nIntent = OrderIntentAdapter.replacePackage(intent);
                            ApiManager.getImpl(IPluginController.class).startActivity(context, nIntent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void registerPushService(Context context) {
        // Cancel-notice listener: each PushMessage takes one of two paths, a system notification
        // or an in-app dialog filled with freshly fetched data, never both.
        MBPushCenter.INSTANCE.registerListener(OP_TYPE_ORDER_CANCEL_NOTICE, new MBDialogNoticeCallback<PushMessage>(OrderCancelDialogActivity.class) {
            @Override
            public void onPushData(String content, PushMessage message) {
                //如果已经显示就弹应用内弹窗
                if (!ActivityStack.getInstance().isShown()) {
                    // With the activity stack not shown, the push fields become a simple
                    // notification, and the returned tag is kept so that this notification can be
                    // removed later.
                    String tag = YmmNotificationTools.showSimpleNotification(
                            new PushNotifiable.Builder()
                                    .title(message.getTitle())
                                    .text(message.getText())
                                    .log(message.getReport())
                                    .viewUri(Uri.parse(message.getViewUrl()))
                                    .pushId(message.getPushId())
                                    .pushBizType(message.getPushBizType())
                                    .build()
                    );

                    // A one-shot listener: the first resume of any activity calls quit, so later
                    // resumes neither cancel nor jump again.
                    ActivityLifecycleListen listen = Lifecycle.activity();
                    listen.onAll().with(new ACTIVITIES.OnResume() {
                        @Override
                        public void onResume(Activity activity) {
                            listen.quit();
                            // Cancelling by tag removes the notification once any activity
                            // resumes, whether or not the user tapped it.
                            YmmNotificationTools.cancelNotification(tag);
                            jumpToTargetView();
                        }
                    }).listen();
                } else {
                    // In-app path: the push payload is not used here, and the dialog contents come
                    // from getOrderCancelData called with an empty request.
                    ServiceManager.getService(OrderCancelService.class).getOrderCancelData(new EmptyRequest()).enqueue(context, new YmmBizCallback<OrderCancelDataResp>(context) {
                        @Override
                        public void onBizSuccess(OrderCancelDataResp response) {
                            // A dialog opens only for a non-null, successful response that carries
                            // data; any other response shows nothing.
                            if (response != null && response.isSuccess() && response.data != null) {
                                // Exceptions thrown while building or starting the intent are
                                // caught and printed, so they do not escape the callback.
                                try {
                                    Intent intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, response.data);
                                    if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                                        Intent nIntent = OrderIntentAdapter.replacePackage(intent);
                                        ApiManager.getImpl(IPluginController.class).startActivity(context, nIntent);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, ErrorInfo errorInfo) {

                        }
                    });
                }
            }
        });

        // Cancel-success listener: it always logs a monitor event and posts a vocal notification,
        // then chooses between the system notification path and the in-app dialog path.
        MBPushCenter.INSTANCE.registerListener(OP_TYPE_ORDER_CANCEL_SUCCESS_NOTICE, new MBDialogNoticeCallback<PushMessage>(OrderCancelDialogActivity.class) {
            @Override
            public void onPushData(String content, PushMessage message) {
                TrackMonitorUtil.monitorBusiness("push_180714");
                final VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(message).build();
                // The vocal notification goes through the "host.cargo" module's
                // NotificationModularCenter with id 0, whichever branch runs below.
                MBModule.of("host.cargo").getCoreBiz(NotificationModularCenter.class).notify("host.cargo", 0, notifiable);

                //离开了页面以后就走push逻辑
                if (!ActivityStack.getInstance().isShown()) {
                    // The not-shown handling matches the cancel notice: a tagged simple
                    // notification that is removed on the next activity resume.
                    String tag = YmmNotificationTools.showSimpleNotification(
                            new PushNotifiable.Builder()
                                    .title(message.getTitle())
                                    .text(message.getText())
                                    .log(message.getReport())
                                    .viewUri(Uri.parse(message.getViewUrl()))
                                    .pushId(message.getPushId())
                                    .pushBizType(message.getPushBizType())
                                    .build()
                    );

                    ActivityLifecycleListen listen = Lifecycle.activity();
                    listen.onAll().with(new ACTIVITIES.OnResume() {
                        @Override
                        public void onResume(Activity activity) {
                            listen.quit();
                            YmmNotificationTools.cancelNotification(tag);
                            jumpToTargetView();
                        }
                    }).listen();
                } else {//在页面上就显示应用内弹窗
                    // Two separate requests are made, type 3 and then type 2, and each successful
                    // response can open its own cancel dialog.
                    orderCancelSuccess(3, context);
                    orderCancelSuccess(2, context);
                }
            }

        });
    }

    /**
     * Fetches cancel-success data for one request type and opens OrderCancelDialogActivity with
     * it. The type goes into OrderCancelSuccessRequest and, on success, into
     * response.data.requestType, so the dialog data records the type that produced it. For
     * example, the call with 3 yields data whose requestType is 3.
     */
    private void orderCancelSuccess(int type, Context context) {
        ServiceManager.getService(OrderCancelService.class).getOrderCancelSuccessData(new OrderCancelSuccessRequest(type)).enqueue(context, new YmmBizCallback<OrderCancelDataResp>(context) {
            @Override
            public void onBizSuccess(OrderCancelDataResp response) {
                if (response != null && response.isSuccess() && response.data != null) {
                    try {
                        // Set before buildIntent reads response.data, so the intent is built from
                        // data that already carries the type.
                        response.data.requestType = type;
                        Intent intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, response.data);
                        if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                            Intent nIntent = OrderIntentAdapter.replacePackage(intent);
                            ApiManager.getImpl(IPluginController.class).startActivity(context, nIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
            }
        });
    }


    private void jumpToTargetView() {
    }
}
