package com.lorvonix.biz.order.impl.common.enternotice;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

/**
 * The trade notices that the host asks for by name: the assigned-order notice, the unpaid freight
 * reminder, the protocols to confirm, and the comment dialog of an order.
 */
public class TradeDialogBiz {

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
        if (activity == null) {
            nextCheck(checker);
            return;
        }
        if ("biz_assigned_notice".equals(bizKey)) {
            new AssignedNoticeDataCallback(activity).assignedNoticeDialog();
        } else if ("biz_pay_freight".equals(bizKey)) {
            new PayFreightDataCallback(activity).payFreightDialog();
        } else if ("biz_check_protocols".equals(bizKey)) {
            new PendingConfirmProtocolsDataCallback(activity).checkProtocols();
        } else {
            nextCheck(checker);
        }
    }

    private void nextCheck(Checker checker) {
        if (checker != null) {
            checker.nextCheck();
        }
    }

    /** Opens the comment dialog of the order with the cargo and the score choices given. */
    public void showCommentDialog(Activity activity, long orderId, int status, String driverName,
                                  List<CommentOrderBean> info, List<CommentTypeModel> models) {
        if (activity == null) {
            return;
        }
        CommentsPopupModel model = new CommentsPopupModel();
        model.orderId = String.valueOf(orderId);
        model.commentOrderInfoList = info;
        model.scoreList = models;
        Intent intent = OrderIntentAdapter.replacePackage(CommentDialogActivity.buildIntent(activity, model));
        activity.startActivity(intent);
    }
}
