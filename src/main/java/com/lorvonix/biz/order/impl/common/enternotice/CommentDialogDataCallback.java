/*
 * Shows the pending-comment popup that the comment protocol reports. onSuccess parses JSON for
 * KEY_PATH into a CommentsPopupModel and shows it with closeOnError true. onFailed, when the user
 * is logged in, requests the same model from CommentService and shows it with closeOnError false.
 * Before starting CommentDialogActivity, the display method fetches score tags through
 * CommentHelper and stores them on the model. Failures call the inherited closeDialog only on the
 * protocol path.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

public class CommentDialogDataCallback extends MBDialogBizDataCallback {

    /**
     * The base class receives this key, and onSuccess ignores results for any other key.
     */
    public static final String KEY_PATH = "/comment-app/newcomment/notcommentinfo"; // 弹出评论
    public static final String TAG = CommentDialogDataCallback.class.getSimpleName();

    public CommentDialogDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        AppMethodBeat.i(201437);
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        // An empty key or body returns early without calling closeDialog.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            AppMethodBeat.o(201437);
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            showCommentDialog(JsonUtil.fromJson(json,CommentsPopupModel.class), true);
        }
        AppMethodBeat.o(201437);
    }

    @Override
    public void onFailed(int what) {
        AppMethodBeat.i(201438);
        // When the user is not logged in, only the trace is closed and nothing is requested.
        if (!isLogin())
            AppMethodBeat.o(201438);
        else {
            showCommentDialog();
            AppMethodBeat.o(201438);
        }
    }

    /**
     * This is the fallback request: it carries no parameters, and its result is shown with
     * closeOnError false.
     */
    private void showCommentDialog() {
        AppMethodBeat.i(201439);
        ServiceManager.getService(CommentService.class).getCommentsData(new EmptyRequest())
                .enqueue(mContext, new YmmBizCallback<CommentsPopupModel>(mContext) {
                    @Override
                    public void onBizSuccess(CommentsPopupModel result) {
                        AppMethodBeat.i(201433);
                        // Calls the outer class's two-argument overload with the fetched model.
                        CommentDialogDataCallback.this.showCommentDialog(result, false);
                        AppMethodBeat.o(201433);
                    }

                    @Override
                    public void onError(Call<CommentsPopupModel> call, ErrorInfo error) {
                        AppMethodBeat.i(201434);
                        if (error != null) {
                            // Errors here are logged at info level only; nothing is shown or
                            // closed.
                            Ymmlog.i(TAG, "onError():error.getMessage() = " + error.getMessage());
                        }
                        AppMethodBeat.o(201434);
                    }
                });
        AppMethodBeat.o(201439);
    }

    /**
     * closeOnError is true when the model came through onSuccess and false when it came from the
     * fallback request.
     */
    public void showCommentDialog(final CommentsPopupModel result, boolean closeOnError) {
        AppMethodBeat.i(201440);
        // Requires an active mActivity, a successful result, a non-empty orderId, and a commentNum
        // above zero. A commentNum of 0 or an empty orderId ends here.
        if(!LifecycleUtils.isActive(mActivity) ||
                !isSuccess(result) || TextUtils.isEmpty(result.orderId) || result.commentNum <= 0) {
            if (closeOnError) {
                closeDialog();
            }
            AppMethodBeat.o(201440);
            return;
        }
        Ymmlog.i(TAG, "orderId = " + result.orderId + "; commentNum = " + result.commentNum);
        try {
            // The intent is built inside the listener, so the dialog starts only once
            // doRequestTags reports its tags.
            CommentHelper.doRequestTags(mActivity, new CommentHelper.OnTagsGetListener() {

                @Override
                public void onFinish(List<CommentTypeModel> tags) {
                    AppMethodBeat.i(201436);
                    Ymmlog.i("CommentDialog", "onFinish():tags = " + tags);
                    // The tags are written onto the same result object passed in, so buildIntent
                    // hands them to the dialog activity.
                    result.scoreList = tags;
                    Intent intent = OrderIntentAdapter.replacePackage(CommentDialogActivity.buildIntent(mContext, result));
                    // NEW_TASK lets the start succeed even when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Records the comment page name on the intent for page referral reporting.
                    ReferTool.referPage(intent, CommentDialogActivity.PAGE_NAME);
                    mContext.startActivity(intent);
                    AppMethodBeat.o(201436);
                }
            }, 1, "");
        } catch (Exception e) {
            // An exception thrown by doRequestTags is logged, and the dialog is closed only on the
            // protocol path.
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            if (closeOnError) {
                closeDialog();
            }
        }
        AppMethodBeat.o(201440);
    }
}
