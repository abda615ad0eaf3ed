/*
 * One shared instance maps a key to one of three notices. For each, it first builds the notice's
 * callback object, then enqueues the matching request; success hands the result to that object,
 * and an error moves the checker on. Every path that shows nothing ends in nextCheck, so the next
 * check can run. showCommentDialog is separate: it packs the order data into a CommentsPopupModel
 * and starts the dialog page.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightModel;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightService;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeResp;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeService;
import com.lorvonix.biz.order.impl.driver.freight.FreightApi;
import com.lorvonix.biz.order.impl.driver.freight.protocol.NotConfirmedResp;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

/**
 * The trade notices that the host asks for by name: the assigned-order notice, the unpaid freight
 * reminder, the protocols to confirm, and the comment dialog of an order.
 */
public class TradeDialogBiz {

    /**
     * The one instance; the private constructor stops others from being made.
     */
    public static final TradeDialogBiz INSTANCE = new TradeDialogBiz();

    private static final String TAG = "TradeDialogBiz";

    private TradeDialogBiz() {
    }

    /**
     * Fetches the notice of bizKey and shows it when the server has one. A key that names no
     * notice hands on to the next check at once.
     */
    public void showBizDialog(Activity activity, Checker checker, String bizKey) {
        Ymmlog.i(TAG, "showBizDialog bizKey = " + bizKey);
        // Without an activity no request is made and the checker moves on at once.
        if (activity == null) {
            nextCheck(checker);
            return;
        }
        // Each notice fetches its data here: a failed request, or an answer with nothing to show
        // (the notice's closeDialog), hands on to the next check.
        if ("biz_assigned_notice".equals(bizKey)) {
            // The notice object is built before the request so the success callback can hand it
            // the result; its closeDialog override is the link back to the checker.
            AssignedNoticeDataCallback notice = new AssignedNoticeDataCallback(activity) {
                @Override
                protected void closeDialog() {
                    nextCheck(checker);
                }
            };
            ServiceManager.getService(AssignedNoticeService.class).getVirtualConsignorDealPopWin(new EmptyRequest())
                    .enqueue(activity, new YmmBizCallback<AssignedNoticeResp>(activity) {
                        @Override
                        public void onBizSuccess(AssignedNoticeResp result) {
                            notice.assignedNoticeDialog(result, true);
                        }

                        @Override
                        public void onError(Call<AssignedNoticeResp> call, ErrorInfo error) {
                            // A failed request shows nothing and hands on to the next check.
                            nextCheck(checker);
                        }
                    });
        } else if ("biz_pay_freight".equals(bizKey)) {
            PayFreightDataCallback notice = new PayFreightDataCallback(activity) {
                @Override
                protected void closeDialog() {
                    nextCheck(checker);
                }
            };
            ServiceManager.getService(PayFreightService.class).getFreightPayInfo(new EmptyRequest())
                    .enqueue(activity, new YmmBizCallback<PayFreightModel>(activity) {
                        @Override
                        public void onBizSuccess(PayFreightModel result) {
                            notice.payFreightDialog(result, true);
                        }

                        @Override
                        public void onError(Call<PayFreightModel> call, ErrorInfo error) {
                            nextCheck(checker);
                        }
                    });
        } else if ("biz_check_protocols".equals(bizKey)) {
            PendingConfirmProtocolsDataCallback notice = new PendingConfirmProtocolsDataCallback(activity) {
                @Override
                protected void closeDialog() {
                    nextCheck(checker);
                }
            };
            // Unlike the other two branches, this request comes from FreightApi, not from
            // ServiceManager.
            FreightApi.getNotConfirmedProtocols().enqueue(activity, new YmmBizCallback<NotConfirmedResp>(activity) {
                @Override
                public void onBizSuccess(NotConfirmedResp result) {
                    notice.checkProtocols(result, true);
                }

                @Override
                public void onError(Call<NotConfirmedResp> call, ErrorInfo error) {
                    nextCheck(checker);
                }
            });
        } else {
            // Unknown or null keys land here.
            nextCheck(checker);
        }
    }

    private void nextCheck(Checker checker) {
        // With a null checker nothing is handed on.
        if (checker != null) {
            checker.nextCheck();
        }
    }

    /** Opens the comment dialog of the order with the cargo and the score choices given. */
    public void showCommentDialog(Activity activity, long orderId, int status, String driverName,
                                  List<CommentOrderBean> info, List<CommentTypeModel> models) {
        // Without an activity no dialog opens and nothing is reported.
        if (activity == null) {
            return;
        }
        CommentsPopupModel model = new CommentsPopupModel();
        // The long id travels as its decimal string: 123 becomes "123".
        model.orderId = String.valueOf(orderId);
        model.commentOrderInfoList = info;
        model.scoreList = models;
        // The dialog intent passes through OrderIntentAdapter.replacePackage before it is started.
        Intent intent = OrderIntentAdapter.replacePackage(CommentDialogActivity.buildIntent(activity, model));
        activity.startActivity(intent);
    }
}
