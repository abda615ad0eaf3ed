/*
 * Implements the post-payment presenter. The View is held in mView between attachView and
 * detachView, and every network callback checks it for null, so replies arriving after detach
 * touch no view. getInstantMsg keeps the last usable instant-message response for later reads.
 * queryPopTipsAfterDepositPaySuccess picks at most one follow-up dialog, and toCheckBillPage
 * routes a bill address.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lorvonix.biz.order.impl.driver.payEarnest.PayEarnestBiz;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PayResultTipsDialog;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PayResultTipsResponse;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.QueryPopTipsRequest;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.data.InstantMsgResultResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;

public class PaySuccessPresenter implements PaySuccessContract.Presenter {

    /**
     * Only a successful getInstantMsg reply that has data, arriving while a view is attached, sets
     * this; it is null until then.
     */
    private InstantMsgResultResponse mInstantMsgResp;

    @Override
    public InstantMsgResultResponse getInstantMsgResultResponse() {
        return mInstantMsgResp;
    }

    @Override
    public void getInstantMsg(UserId userId, boolean callback) {
        // userId is dereferenced at once, so a null userId fails before any request is sent.
        ApiManager.getImpl(IChatDataSourceService.class).getInstantMsg(userId.getLong(), new YmmSilentCallback<InstantMsgResultResponse>() {
            @Override
            public void onBizSuccess(InstantMsgResultResponse response) {
                super.onBizSuccess(response);
                // On a usable reply, the UserId is completed with the server's user id while
                // keeping its existing string form, and the response is cached.
                if (mView != null && response != null && response.isSuccess() && response.getData() != null) {
                    userId.complete(response.getData().userId, userId.getString());
                    mInstantMsgResp = response;
                }
                // The view is notified whenever callback is set, even with an unsuccessful or
                // data-less response, so the view must check the response itself.
                if (callback && mView != null) {
                    mView.onGetInstantMsgResultResponse(response);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo info) {
                // Failures reach the view as a null response, never with the error details.
                if (mView != null && callback) {
                    mView.onGetInstantMsgResultResponse(null);
                }
            }
        });

    }

    @Override
    public void queryPopTipsAfterDepositPaySuccess(Activity activity, long id) {
        QueryPopTipsRequest req = new QueryPopTipsRequest();
        req.id = id;
        PayEarnestBiz.getHttpService().queryPopTipsAfterDepositPaySuccess(req).enqueue(activity, new YmmSilentCallback<PayResultTipsResponse>() {
            @Override
            public void onBizSuccess(PayResultTipsResponse payResultTipsResponse) {
                if (mView == null || payResultTipsResponse == null || !payResultTipsResponse.isSuccess()) {
                    return;
                }
                // Location comes first: if the tips ask for it and the view cannot locate, only
                // the location dialog shows. The real-name check runs only otherwise, so a
                // location request with location already available falls through to the real-name
                // dialog.
                if (payResultTipsResponse.needShowLocationDialog() && !mView.canLocate()) {
                    mView.showOpenLocationDialog();
                } else if (payResultTipsResponse.needShowRealameDialog()) {
                    PayResultTipsDialog realNamePopTip = payResultTipsResponse.realNamePopTip;
                    mView.showRealNameDialog(realNamePopTip.title, realNamePopTip.content,
                            realNamePopTip.actionText, realNamePopTip.actionUrl);
                }
            }
        });

    }

    @Override
    public void toCheckBillPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url))
            return;
        Intent intent;
        // Web addresses go through UriFactory.web and other strings are parsed as a scheme. When
        // Router.route yields null, nothing is started and no message is shown.
        if (URLUtil.isNetworkUrl(url)) {
            intent = Router.route(context, UriFactory.web(url, ""));
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            intent = Router.route(context, Uri.parse(url));
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * attachView sets this field and detachView clears it.
     */
    PaySuccessContract.View mView;

    @Override
    public void attachView(PaySuccessContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
