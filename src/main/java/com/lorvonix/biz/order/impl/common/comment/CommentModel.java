/*
 * Network layer for the comment presenter: one request loads the initial comment data, one submits
 * a comment, and one awards points for an order. Each request's result goes to the same
 * CommentPresenter.CommentCallback shape.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;

import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.SavePointsModel;
import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;

public class CommentModel implements ICommentModel {

    @Override
    public void initComment(Context context, long orderId, int satisfyLevel, int pageType, CommentPresenter.CommentCallback callback) {
        // The second request field is fixed at 0L. The silent callback shows no error to the user,
        // so the presenter must handle failures itself.
        CommentApi.getCommentInit(new CommentInitReq(orderId, 0L, satisfyLevel, pageType))
                .enqueue(context, new YmmSilentCallback<CommentInitResp>() {

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        // Every callback here is used without a null check, so callers must pass a
                        // non-null CommentPresenter.CommentCallback.
                        callback.onComplete();
                    }

                    @Override
                    public void onBizSuccess(CommentInitResp data) {
                        super.onBizSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        callback.onError(error);
                    }
                });
    }

    @Override
    public void submitComment(Context context, CommentRequest request, CommentPresenter.CommentCallback callback) {
        CommentApi.submitComment(request)
                .enqueue(context, new YmmBizCallback<CommentResp>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        callback.onComplete();
                    }

                    @Override
                    public void onBizSuccess(CommentResp data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        callback.onError(error);
                    }
                });
    }

    @Override
    public void sendPoints(Context context, long orderId, CommentPresenter.CommentCallback callback) {
        // The request is tagged with this model rather than a context. No onComplete override
        // exists here, so for points the presenter receives only onSuccess or onError, never
        // onComplete.
        ApiManager.getImpl(IMarketingService.class).savePointsAboutOrder(30, orderId).enqueue(this, new YmmSilentCallback<InfoBaseResponse<SavePointsModel>>() {
            @Override
            public void onBizSuccess(InfoBaseResponse<SavePointsModel> data) {
                super.onBizSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                callback.onError(error);
            }
        });
    }
}
