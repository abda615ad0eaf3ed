/*
 * Drives the confirm-payment screen as the presenter for an IConfirmPayView. It fetches
 * confirm-pay info over the network and passes a successful result to the view. Specific error
 * codes become blocking dialogs or a toast, and each error path ends the activity.
 * proccessBtnClickPay takes a response like the one loadData sends to the view and picks password
 * entry or password setup. getFormatPrice turns an amount in cents into a currency string whose
 * first character is drawn at half size. The view is held in the inherited mView field, and the
 * success and complete callbacks check isDetach before they touch it.
 */
package com.lorvonix.biz.order.impl.pay.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.common.mvpBase.BasePresenter;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.ConfirmPayNetResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.upgrade.service.UpgradeService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * describe 确认支付页
 */

public class ConfirmPayPresenter extends BasePresenter<IConfirmPayView>{

    /**
     * Requests confirm-pay info for one trade order and routes the outcome. Success reaches the
     * view through showConfirmPay, recognised error codes open a dialog or a toast, and any other
     * code falls back to the callback's default error handling. The activity scopes the request
     * through enqueue and is the context for every dialog, toast and navigation below.
     */
    public void loadData(Activity activity,String tradeOrderId, String bizOrderId,
                         long confirmPayId, String clientRefer, int popupType){
        // Loading is shown before the request starts, and onComplete later swaps it for the
        // content view.
        mView.showEnterViewLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId",tradeOrderId);
        params.put("applyId",bizOrderId);
        // confirmPayId is sent under the couponId key as its decimal text, so 42 becomes "42".
        // popupType is turned into text the same way.
        params.put("couponId",confirmPayId + "");
        params.put("clickFromType",clientRefer);
        params.put("popupType",popupType+"");

        ServiceManager.getService(PayService.class)
                .getConfirmPayInfo(params)
                .enqueue(activity, new YmmBizCallback<ConfirmPayNetResponse>(activity) {
                    @Override
                    protected void onBizSuccess(ConfirmPayNetResponse response) {
                        //视图已解绑时不再处理
                        if (ConfirmPayPresenter.this.isDetach()) {
                            return;
                        }
                        ConfirmPayPresenter.this.mView.showConfirmPay(response);
                    }

                    @Override
                    public void onError(Call<ConfirmPayNetResponse> call, ErrorInfo error) {
                        // Branches match on the exact code. The first three also need a response
                        // body, because their positive buttons read fields or the jump scheme from
                        // it. If one of those codes arrives without a body, no later branch
                        // matches, so it ends in the default handling at the bottom.
                        int code = error.getErrorCode();
                        if (code == -256 && error.getResponse() != null && error.getResponse().body() != null) {
                            ConfirmPayNetResponse repsonse = (ConfirmPayNetResponse) error.getResponse().body();

                            // The dialog is not cancelable, so it can only close through a button,
                            // and both buttons finish the activity.
                            MBCommonDialogHelper.info()
                                    .setTitle("提示")
                                    .setMaxLines(10)
                                    .setContent(error.getMessage())
                                    .addButton(new NegativeButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            // The negative buttons keep the library's default
                                            // click behaviour and then close the page.
                                            super.onClick(dialog);
                                            activity.finish();
                                        }

                                        @Override
                                        public String buttonText() {
                                            return "取消";
                                        }
                                    })
                                    .addButton(new PositiveButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            // The dialog is closed first, then navigation happens,
                                            // then the activity is finished.
                                            dialog.dismiss();
                                            // 跳转上传照片的页面
                                            Intent intent = Router.route(activity, Uri.parse("ymm://flutter.dynamic/dynamic-page?page=uploadPicPage&biz=trade&cargoId=" + repsonse.cargoId + "&waybillId=" + repsonse.waybillId + "&orderId=" + repsonse.orderId));
                                            // The upload-page URI is built from the body's
                                            // cargoId, waybillId and orderId. Routing may return
                                            // null. In that case nothing is started, but the
                                            // activity still finishes.
                                            if(intent!=null)activity.startActivity(intent);
                                            activity.finish();
                                        }

                                        @Override
                                        public String buttonText() {
                                            return "补齐照片";
                                        }
                                    })
                                    .setCancelable(false)
                                    .build(activity)
                                    .show();
                        } else if (code == -257 && error.getResponse() != null && error.getResponse().body() != null) {
                            // Same dialog shape as the branch above, but without a title. The
                            // positive button leaves navigation to the response's own
                            // jumpSchemeUrl.
                            ConfirmPayNetResponse repsonse = (ConfirmPayNetResponse) error.getResponse().body();

                            MBCommonDialogHelper.info()
                                    .setMaxLines(10)
                                    .setContent(error.getMessage())
                                    .addButton(new NegativeButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            super.onClick(dialog);
                                            activity.finish();
                                        }

                                        @Override
                                        public String buttonText() {
                                            return "暂不支付";
                                        }
                                    })
                                    .addButton(new PositiveButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            dialog.dismiss();
                                            // 跳转补全资料页面
                                            repsonse.jumpSchemeUrl(activity);
                                            activity.finish();
                                         }

                                        @Override
                                        public String buttonText() {
                                            return "去补全";
                                        }
                                    })
                                    .setCancelable(false)
                                    .build(activity)
                                    .show();

                        } else if (code == -255 && error.getResponse() != null && error.getResponse().body() != null) {
                            ConfirmPayNetResponse repsonse = (ConfirmPayNetResponse) error.getResponse().body();

                            // Here an empty title is set explicitly, unlike the branch above,
                            // which sets none.
                            MBCommonDialogHelper.info()
                                    .setTitle("")
                                    .setMaxLines(10)
                                    .setContent(error.getMessage())
                                    .addButton(new NegativeButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            super.onClick(dialog);
                                            activity.finish();
                                        }

                                        @Override
                                        public String buttonText() {
                                            return "明日重试";
                                        }
                                    })
                                    .addButton(new PositiveButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            dialog.dismiss();
                                            // 跳转找回密码页面
                                            repsonse.jumpSchemeUrl(activity);
                                            activity.finish();
                                         }

                                        @Override
                                        public String buttonText() {
                                            return "找回密码";
                                        }
                                    })
                                    .setCancelable(false)
                                    .build(activity)
                                    .show();

                        } else if (code == -258) {

                            // Only a positive button is offered, so leaving the dialog always goes
                            // through checkUpgrade before the page closes.
                            MBCommonDialogHelper.info()
                                    .setMaxLines(10)
                                    .setContent(error.getMessage())
                                    .addButton(new PositiveButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            dialog.dismiss();
                                            // 检查版本更新
                                            ApiManager.getImpl(UpgradeService.class).checkUpgrade(2);
                                            activity.finish();
                                         }

                                        @Override
                                        public String buttonText() {
                                            return "去升级";
                                        }
                                    })
                                    .setCancelable(false)
                                    .build(activity)
                                    .show();

                        } else if (code == -259) {

                            // The built-in fallback text is used only when the error message is
                            // null or empty. The page then closes at once, with no dialog.
                            ToastUtil.showToast(activity, TextUtils.isEmpty(error.getMessage()) ? "您的营业执照还在审核中，无法支付，详情咨询客服" : error.getMessage());
                            activity.finish();

                        } else if(code == 514) {
                            // The message comes from the business response when that response
                            // exists and carries a non-empty error message. Otherwise it comes
                            // from the error itself.
                            IResponse response = error.bizResponse();
                            String resumeMessage = "";
                            if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                                resumeMessage = response.getErrorMsg();
                            } else {
                                resumeMessage = error.getMessage();
                            }
                            MBCommonDialogHelper.info()
                                    .setTitle("提示")
                                    .setMaxLines(10)
                                    .setContent(resumeMessage)
                                    .addButton(new PositiveButton() {
                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            dialog.dismiss();
                                            // The view receives the code before the page finishes;
                                            // in this branch the code is always 514.
                                            ConfirmPayPresenter.this.mView.setErrorCode(error.getErrorCode());
                                            activity.finish();
                                        }

                                        @Override
                                        public String buttonText() {
                                            return "我知道了";
                                        }
                                    })
                                    .setCancelable(false)
                                    .build(activity)
                                    .show();

                        } else {
                            // Every other code, and the first three codes when their body is
                            // missing, gets the callback's default error handling and then closes
                            // the page.
                            super.onError(call, error);
                            activity.finish();
                        }
                    }

                    // Guarded like onBizSuccess. It only replaces the loading state with the
                    // content view, and only while the view is attached and non-null.
                    @Override
                    public void onComplete(Call call) {
                        //视图已解绑时不再处理
                        if (ConfirmPayPresenter.this.isDetach()) {
                            return;
                        }

                        if(ConfirmPayPresenter.this.mView != null){
                            ConfirmPayPresenter.this.mView.showContentView();
                        }
                    }
                });
    }

    /**
     * Chooses the next step from hasSetPassword: true opens password entry and false opens
     * password setup. The response must be non-null, because its field is read directly.
     */
    public void proccessBtnClickPay(ConfirmPayNetResponse response) {
        if (response.hasSetPassword) {
            //跳转到输入密码页
            mView.showInputPassword(response);
        } else {
            //跳转到设置密码页面
            mView.showParsswordSet(response);
        }
    }

    /**
     * Converts a cent amount to display text with the currency symbol in front, then shrinks that
     * symbol. Dividing a long by 100 at scale 2 is always exact, so HALF_UP never changes the
     * value. For example, 123456 becomes 1234.56 and -5 becomes -0.05. The grouping, digit and
     * prefix arguments are passed through to DisplayUtils.getGroupingFormat.
     */
    public SpannableString getFormatPrice(long price) {
        // price is in cents
        return getPriceSpanable(
                DisplayUtils.getGroupingFormat(
                        new BigDecimal(price).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).doubleValue(),
                        3,
                        2,
                        "¥",
                        ""));
    }

    /**
     * Shrinks only the first character to half size, so the input is expected to start with the
     * one-character symbol. An empty string would make setSpan throw, because the range 0 to 1
     * would be out of bounds. The inclusive flags let text inserted at either edge of that range
     * take the smaller size too.
     */
    private SpannableString getPriceSpanable(String priceWithPrex) {
        SpannableString spanString = new SpannableString(priceWithPrex);
        // shrink the currency symbol
        spanString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The span is attached to the returned string itself, so any text view that shows it gets
        // the smaller symbol with no further styling.
        return spanString;
    }
}
