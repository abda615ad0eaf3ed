/*
 * Stand-in for the host app's host API: the order service that the host calls
 * (HostOrderServiceImpl implements it).
 */
package com.lorvonix.biz.host.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.GetChooseImgeListener;
import com.lorvonix.biz.host.api.order.GetOrderCountListener;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.lib.biz.popup.Checker;
import java.util.List;

public interface HostOrderService {
    Intent complainTrade(Context context, ComplainRequests.SubmitComplRequest request);

    void checkPendingProtocols(Context context);

    void showCommentDialog(Activity context, long orderId, String driverName, String companyName, String targetId,
                           String targetInfo, List<CommentTypeModel> models);

    void showCommentDialog(Activity activity, long orderId, int status, String driverName, List<CommentOrderBean> info,
                           List<CommentTypeModel> models);

    void comment(Activity activity, String orderid, long driverId, int star, List<CommentTag> commentTags);

    void launchOrderPay(Activity context, long orderId);

    void assignedNoticeDialog(Activity context, Checker checker);

    void specialCarAssignedNoticeDialog(Activity context, Checker checker);

    void showBizDialog(Activity context, Checker checker, String bizKey);

    Intent tradeWithMeOrderList(Context context, long orderId);

    void startPayCargo(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab);

    void startPayCargo(Fragment fragment, IBriefCargoInfo info, String referPage, String referFloor, String referTab);

    void startPayCargo(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab, String identifier);

    void startPayOrder(Activity context, IBriefCargoInfo info, long orderId, String entryType);

    void startPayOrder(Fragment fragment, IBriefCargoInfo info, long orderId, String entryType);

    void processOrderStatusQuery(Activity context, int requestCode, int resultCode, Intent data, boolean toMePlaceOrderPage);

    int getRuningOrderCount(Context context, GetOrderCountListener listener);

    void startPayment(Fragment fragment, OrderInfo info, ClientParams clientParams);

    void startPayment(Activity context, OrderInfo info, ClientParams clientParams);

    void payResultStatistics(int transRequestCode, int resultCode, Intent data);

    void payFreightDialog(Activity context, Checker checker);

    void checkProtocolsDialog(Activity context, Checker checker);

    void toCompanyReceiptPushDialog(Activity context, Checker checker);

    void launchTransferPage(Context context, String driverId, String driverName, String cash, String transferAccountType,
                           String transferAccountId);

    void showSpecialLineDialog(Context context);

    void upLoadImag(Activity context, int max, int callBackId, String uploadFrom, int resultCode, GetChooseImgeListener listener);

    void showNoticeWhenEnter(Activity activity);

    void startToPlaceOrder(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab,
                           String productId, String scene);
}
