/*
 * Entry points for the comment feature. One method launches a comment screen, and the rest build
 * CommentService calls for loading init data and tags, submitting, changing to a good comment and
 * deleting. The Call-returning methods send nothing themselves; the caller must enqueue or execute
 * the returned Call.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.comment.view.CommentTagReq;
import com.lorvonix.biz.order.impl.driver.comment.ConsignorCommentActivity;
import com.lorvonix.biz.order.impl.driver.comment.DriverCommentActivity;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

public class CommentApi {

    /**
     * Does nothing when the activity is not active. An empty url opens the driver or consignor
     * comment screen, chosen by client type, while a non-empty url is resolved by Router. Either
     * way the result comes back to the activity under requestCode.
     */
    public static void enterComment(Activity activity, String url, long orderId, int requestCode, String spm) {
        if (LifecycleUtils.isActivate(activity)) {
            Intent intent;
            if (StringUtil.isEmpty(url)) {
                if (ClientUtil.isDriverClient()) {
                    intent = DriverCommentActivity.buildIntent(activity, orderId, 0,
                            1, SpmUtil.pvSpm(spm));
                } else {
                    intent = ConsignorCommentActivity.buildIntent(activity, orderId, 0,
                            1, SpmUtil.pvSpm(spm));
                }
                // Only the built-in screen gets this extra_refer value; the routed path skips it.
                intent.putExtra("extra_refer", PageStore.referComment(orderId));
                ReferTool.referPage(intent, spm);
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent = Router.route(activity, Uri.parse(url));
                // A url the router cannot resolve gives null, and then nothing is launched.
                if (intent != null) {
                    // Uses the key that CommentActivity.initView reads. A routed CommentActivity
                    // that lacked it would close at once with an error toast.
                    intent.putExtra(CommentActivity.ARG_ORDER_ID, orderId);
                    ReferTool.referPage(intent, spm);
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        }
    }


    public static Call<CommentInitResp> getCommentInit(CommentInitReq request) {
        return getService()
                .getCommentInit(request);
    }

    public static Call<ListBaseResponse<CommentTypeModel>> getCommentTags(Integer pageType, String orderId) {
        return getService()
                .getCommentTags(new CommentTagReq(pageType, orderId));
    }

    /**
     * Driver clients post to submitCargoComment and all other clients to newSubmitComment, with
     * the same request body.
     */
    public static Call<CommentResp> submitComment(CommentRequest commentRequest) {
        if (ClientUtil.isDriverClient()) {
            return getService()
                    .submitCargoComment(commentRequest);
        } else {
            return getService()
                    .newSubmitComment(commentRequest);
        }
    }

    /**
     * Both this method and deleteComment wrap the order id in a TradeIdRequest as the request
     * body.
     */
    public static Call<BaseResponse> changeToGoodComment(long orderId) {
        TradeIdRequest tradeIdRequest = new TradeIdRequest(orderId);
        return getService()
                .changeToGoodComment(tradeIdRequest);

    }

    public static Call<BaseResponse> deleteComment(long orderId) {
        TradeIdRequest tradeIdRequest = new TradeIdRequest(orderId);
        return getService()
                .deleteComment(tradeIdRequest);
    }

    /**
     * The service is looked up on every call rather than cached here.
     */
    public static CommentService getService() {
        return ServiceManager.getService(CommentService.class);
    }


}
