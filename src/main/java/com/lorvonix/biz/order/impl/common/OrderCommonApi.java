/*
 * Starts phone calls for an order through a network service. makeOrderCall asks the service for a
 * middle number for an order and terminal, then hands it to callInOrder. callInOrder checks the
 * user's status before dialling. It dials on success and on most errors. Type-3 errors that carry
 * a business message show a dialog with an OK button and a contact-service button instead. Each
 * request shows its own progress dialog, which is dismissed in onComplete, and neither method
 * starts anything when the context is no longer active.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.text.TextUtils;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.common_service.IUserService;
import com.lorvonix.lib.commonbusiness.merge.request.UserIdRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class OrderCommonApi {
    /**
     * Returns at once when the context is not active, so no dialog or request starts for a
     * finished screen.
     */
    public static void callInOrder(final Context activity, String phone, final long userId) {
        if (!LifecycleUtils.isActivate(activity)) {
            return;
        }
        // The progress dialog covers the whole request and is dismissed only in onComplete, not in
        // the success or error paths.
        final YmmProgressDialog loading = new YmmProgressDialog(activity);
        loading.show();
        getService()
                .checkUserStatus(new UserIdRequest(userId))
                .enqueue(activity, new YmmBizCallback<BaseResponse>(activity) {
                    @Override
                    public void onComplete(Call call) {
                        // The superclass completion handling runs first; the dialog is then
                        // dismissed only if the context is still active, which avoids touching a
                        // dialog whose screen is gone.
                        super.onComplete(call);
                        if (LifecycleUtils.isActivate(activity)) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        // A successful status check dials the number passed in.
                        UiTools.sendToCall(activity, phone);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo info) {
                        // Stops here if the screen went away while the request was running.
                        if (!LifecycleUtils.isActive(activity)) {
                            return;
                        }
                        // 业务失败且带有错误信息时弹窗提示，否则直接拨号
                        if (info.getErrorType() == 3) {
                            // Only a type-3 error with a non-empty business error message blocks
                            // the call; for example, type 3 with a null bizResponse or an empty
                            // message still dials, and so does any other type.
                            IResponse res = info.bizResponse();
                            if (res != null && !TextUtils.isEmpty(res.getErrorMsg())) {
                                // Shows up to 10 lines of the error text with two buttons; the
                                // dialog can be dismissed with back or by touching outside it.
                                MBCommonDialogHelper.info()
                                        .setMaxLines(10)
                                        .setContent(info.getMessage())
                                        .addButton(new PositiveButton() {
                                            @Override
                                            public void onClick(MBDialog dialog) {
                                                // 点击确定按钮 关闭 dialog
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public String buttonText() {
                                                return "好的";
                                            }

                                            @Override
                                            public int textColor() {
                                                return StyleUtil.getDlgOkBtnTextColor();
                                            }
                                        })
                                        .addButton(new NegativeButton() {
                                            @Override
                                            public String buttonText() {
                                                return "联系客服";
                                            }

                                            @Override
                                            public void onClick(MBDialog dialog) {
                                                // The superclass click runs first, then the user
                                                // service opens customer contact using the
                                                // application context rather than the activity.
                                                super.onClick(dialog);
                                                // 联系客服
                                                ApiManager.getImpl(IUserService.class)
                                                        .contactService(activity.getApplicationContext());
                                            }
                                        })
                                        .setCancelable(true)
                                        .setCancelableOnTouchOutside(true)
                                        .build(activity)
                                        .show();
                            } else {
                                // With no usable error message, the error is ignored and the
                                // number is dialled anyway.
                                UiTools.sendToCall(activity, phone);
                            }
                        } else {
                            UiTools.sendToCall(activity, phone);
                        }
                    }
                });
    }

    //中间号拨打
    public static void makeOrderCall(Context context, long orderId, String terminal, long userId) {
        // Follows the same active-context guard and progress-dialog pattern as callInOrder; the
        // service turns the order id and terminal into a middle number.
        if (!LifecycleUtils.isActivate(context)) {
            return;
        }
        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();
        getService().makeOrderCall(new RealTelRequest(orderId, terminal))
                .enqueue(context, new YmmBizCallback<RealTelResponse>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (LifecycleUtils.isActivate(context)) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onBizSuccess(RealTelResponse response) {
                        // The middle number takes the place of a direct phone number, so dialling
                        // still goes through the user-status check, and callInOrder opens a second
                        // progress dialog of its own.
                        callInOrder(context, response.middleNumber, userId);
                    }
                });
    }

    /**
     * Looked up from ServiceManager on every call rather than cached.
     */
    private static OrderCommonService getService() {
        return ServiceManager.getService(OrderCommonService.class);
    }
}
