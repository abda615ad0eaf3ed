/*
 * Drives a comment screen between an ICommentModel, which does the network work, and an
 * ICommentView, which renders it. initComment shows loading and asks the model for initial data.
 * It then either opens a finish page named by the server and closes the activity, or hands the
 * data to the view. submitComment sends the review; on a driver client it first requests points
 * through the marketing service before reporting success, while other clients build the points tip
 * from the response itself. The view set by attach is used without null checks, so attach must run
 * before either call.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvent;
import com.lorvonix.biz.order.impl.common.RefreshEvent;
import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.SavePointsModel;
import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

import org.greenrobot.eventbus.EventBus;

public class CommentPresenter {
    private static final String TAG = CommentPresenter.class.getSimpleName();
    private ICommentModel iCommentModel;
    private ICommentView iCommentView;

    /**
     * Builds a fresh presenter with a new CommentModel on each call; no instance is cached.
     */
    public static CommentPresenter getInstance() {
        return new CommentPresenter(new CommentModel());
    }

    public CommentPresenter(ICommentModel iCommentModel) {
        this.iCommentModel = iCommentModel;
    }

    public void attach(ICommentView iCommentView) {
        this.iCommentView = iCommentView;
    }

    /**
     * Loading is shown here and hidden only in the callback's onComplete, so it stays visible
     * until the model invokes onComplete.
     */
    public void initComment(final Activity activity, long orderId, final int commentBizType, final int role) {
        iCommentView.showLoading();
        iCommentModel.initComment(activity, orderId, commentBizType, role, new CommentCallback<CommentInitResp>() {
            @Override
            public void onSuccess(CommentInitResp resp) {
                // A non-empty finish schema sends the user straight to that page and closes this
                // activity without building the form.
                if (!TextUtils.isEmpty(resp.commentFinishSchema)) {
                    startSuccessPage(activity, resp.commentFinishSchema);
                    activity.finish();
                    return;
                }
                iCommentView.initFragmentView(resp);
            }

            @Override
            public void onError(ErrorInfo error) {
                // The business response's message is preferred over the generic error message; a
                // null error shows no toast, but the activity is still finished below.
                if (error != null) {
                    Ymmlog.i(TAG, "onError(): error.getMessage() = " + error.getMessage());
                    IResponse iResponse = error.bizResponse();
                    if (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg())) {
                        ToastUtil.showToast(activity, iResponse.getErrorMsg());
                    } else {
                        ToastUtil.showToast(activity, error.getMessage());
                    }
                }
                activity.finish();
            }

            @Override
            public void onComplete() {
                iCommentView.hideLoading();
            }
        });
    }

    public void submitComment(final Context context, final CommentRequest request) {
        iCommentModel.submitComment(context, request, new CommentCallback<CommentResp>() {
            @Override
            public void onSuccess(CommentResp resp) {

                // Drivers get their points from a separate request, and request.id is passed as
                // the id for that call.
                if (ClientUtil.isDriverClient()) {
                    sendPointsToDriver(context, request.id, resp, request.commentBizType);
                } else {
                    String pointsAdd = "";
                    // With no finish schema, the tip is the formatted points message when points
                    // is positive (points 5 puts 5 into the message) and an empty string when
                    // points is 0 or negative. With a schema, the tip is skipped and the finish
                    // page opens instead; onCommentSuccess runs in both cases.
                    if (TextUtils.isEmpty(resp.commentFinishSchema)) {
                        if (resp.points > 0)
                            pointsAdd = String.format("\u8bc4\u4ef7\u6210\u529f\uff0c\u83b7\u5f97%s\u79ef\u5206", resp.points);
                        iCommentView.showPointsTip(pointsAdd);
                    } else {
                        startSuccessPage(context, resp.commentFinishSchema);
                    }
                    iCommentView.onCommentSuccess(resp);
                }

            }

            @Override
            public void onError(ErrorInfo error) {
                // Failures are only logged: no toast is shown and the view gets no error callback,
                // so the screen stays as it was.
                if (error != null) {
                    Ymmlog.i(TAG, "submitComment() -> onError(): error.getMessage() = " + error.getMessage());
                }
            }

            @Override
            public void onComplete() {
                iCommentView.hideLoading();
            }
        });
    }

    /**
     * Skips the points request when the marketing service reports points as closed. Success and
     * failure of the points call both end in completeComment, so a failed points request only
     * loses the tip text and never blocks the comment's success.
     */
    private void sendPointsToDriver(Context context, long id, final CommentResp resp, final int commentBizType) {
        if (!ApiManager.getImpl(IMarketingService.class).isPointsOpen()) {
            completeComment(context, resp, null, commentBizType);
            return;
        }
        iCommentModel.sendPoints(context, id, new CommentCallback<InfoBaseResponse<SavePointsModel>>() {
            @Override
            public void onSuccess(InfoBaseResponse<SavePointsModel> savePointResp) {
                completeComment(context, resp, savePointResp, commentBizType);
            }

            @Override
            public void onError(ErrorInfo error) {
                completeComment(context, resp, null, commentBizType);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Takes the tip from the points response's info.pointText and falls back to an empty tip when
     * any part is missing. It then opens the finish page, which startSuccessPage ignores for an
     * empty schema, and reports success to the view.
     */
    private void completeComment(Context context, CommentResp resp, InfoBaseResponse<SavePointsModel> savePointResp, int commentBizType) {
        // 评价业务类型为1时不展示积分提示
        if (commentBizType != 1) {
            if (savePointResp != null && savePointResp.info != null && !TextUtils.isEmpty(savePointResp.info.pointText)) {
                iCommentView.showPointsTip(savePointResp.info.pointText);
            } else {
                iCommentView.showPointsTip("");
            }
        }
        startSuccessPage(context, resp.commentFinishSchema);
        iCommentView.onCommentSuccess(resp);
    }

    /**
     * Does nothing for an empty schema or when the router resolves no intent; an exception from
     * startActivity, such as no matching activity, is printed and swallowed so the comment flow
     * goes on.
     */
    private void startSuccessPage(Context context, String successPageSchema) {
        if (TextUtils.isEmpty(successPageSchema)) {
            return;
        }
        Intent intent = Router.route(context, Uri.parse(successPageSchema));
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts two events on the default EventBus: one for order lists and a RefreshEvent carrying
     * the code 1003, received by whichever subscribers are registered.
     */
    public void notifyRefresh() {
        EventBus.getDefault().post(new OrderListRefreshEvent());
        EventBus.getDefault().post(new RefreshEvent(1003));
    }


    /**
     * Result callback used by every model call here; onComplete carries the loading-hide step, and
     * sendPointsToDriver leaves it empty.
     */
    public interface CommentCallback<T> {
        void onSuccess(T response);

        void onError(ErrorInfo error);

        public void onComplete();
    }
}
