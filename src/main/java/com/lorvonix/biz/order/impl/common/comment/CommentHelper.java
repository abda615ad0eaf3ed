/*
 * Static helpers for the order comment screens: they map a 1–5 satisfaction level to an icon or
 * label, fetch comment tags, open the order-list comment popup inside the plugin context, and show
 * the retain dialog under a tracking page name. Other helpers set the input hint for a star count,
 * upload pictures, and show or read the unload-complete row. They also decode the required-field
 * bit flags. The network helpers return results through listeners from asynchronous callbacks. The
 * upload helper drops its result once the activity is no longer active.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.comment.widget.CommentRetainDialog;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.biz.order.impl.common.widget.EditTextWithScrollView;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentHelper {
    private static final String TAG = CommentHelper.class.getSimpleName();

    private static boolean firstRun = true;

    /**
     * Required-field flags are one int with one bit per field: bit 0 picture, bit 1 extra text,
     * bit 2 tag; for example a value of 5 (binary 101) makes picture and tag required but not
     * extra text.
     */
    private static final int MASK_COMMENT_PIC = 1;

    private static final int MASK_COMMENT_EXTRA = 1 << 1;

    private static final int MASK_COMMENT_TAG = 1 << 2;

    /**
     * 页面类型，未定义
     */
    public static final int PAGE_TYPE_NONE = 0;

    /**
     * 页面类型，接单成功
     */
    public static final int PAGE_TYPE_RECEIPT_SUCCESS = 1;

    /**
     * 页面类型，托单成功
     */
    public static final int PAGE_TYPE_TAKE_SUCCESS = 2;

    /**
     * 页面类型，普通评论
     */
    public static final int PAGE_TYPE_NORMAL = 3;

    /**
     * 页面类型，卸货完成
     */
    public static final int PAGE_TYPE_UNLOAD_SUCCESS = 4;

    /**
     * 页面类型, 收到回单
     */
    public static final int PAGE_TYPE_RECEIPT_MIAL = 5;


    /**
     * 待我评价页面的 pageType
     */
    public static final int PAGE_PENDING_COMMENT = 0;

    /**
     * 评价提高页面的 pageType
     */
    public static final int PAGE_IMPROVE_COMMENT = 1;

    /**
     * 获取评价的默认图标
     */
    @Deprecated
    public static int getCommentIcon(int rate) {
        // Only levels 1 and 3 have their own icon; every other value, including 2, 4, 5 and 0,
        // falls to the satisfied icon.
        switch (rate) {
            case 1:
                return R.drawable.icon_angry;
            case 3:
                return R.drawable.icon_normal;
            default:
                return R.drawable.icon_satisfy;
        }
    }

    /**
     * 获取评论的默认图标，根据评分等级获取
     */
    public static int getCommentImoji(int satisfyLevel) {
        // Same mapping as getCommentIcon: 1 gives angry, 3 gives normal, and any other level gives
        // satisfied.
        switch (satisfyLevel) {
            case 1:
                return R.drawable.icon_angry;
            case 3:
                return R.drawable.icon_normal;
            default:
                return R.drawable.icon_satisfy;
        }
    }

    /**
     * 获取评论字符串，根据评分等级获取
     */
    public static String getCommentStr(int satisfyLevel) {
        // Mirrors getCommentImoji, so a level of 2 or 4 is labelled as a good review.
        switch (satisfyLevel) {
            case 1:
                return "差评";
            case 3:
                return "中评";
            default:
                return "好评";
        }
    }

    /**
     * Receives the tag list from doRequestTags, which passes a non-null list on both success and
     * failure.
     */
    public interface OnTagsGetListener {
        void onFinish(List<CommentTypeModel> tags);
    }

    /**
     * Exactly one of these two methods runs per finished upload, unless the activity is gone by
     * then.
     */
    public interface OnUploadSuccessListener {
        void onUploadSuccess(List<FileBean> paths);

        void onUploadFail();
    }

    /**
     * 获取标签数据，callBack 当成功或者失败时都调用， 成功时返回tags，失败时返回空列表
     */
    public static void doRequestTags(final Context context, final OnTagsGetListener callBack,
                                     int role, String orderId) {
        // 网络请求标签
        CommentApi.getCommentTags(role, orderId).enqueue(new YmmSilentCallback<ListBaseResponse<CommentTypeModel>>() {
            @Override
            public void onBizSuccess(ListBaseResponse<CommentTypeModel> data) {
                super.onBizSuccess(data);
                // 请求成功，更新标签数据
                List<CommentTypeModel> tags = new ArrayList<>();
                // A null or empty server list is replaced by a new empty list, so onFinish never
                // receives null.
                if (data.list != null && data.list.size() > 0) {
                    tags = data.list;
                }

                if (callBack != null) {
                    callBack.onFinish(tags);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // A failed request also yields an empty list, so the caller cannot tell a network
                // error from a reply with no tags.
                if (callBack != null) {
                    callBack.onFinish(new ArrayList<CommentTypeModel>());
                }
            }
        });
    }

    private static boolean isExpired(CacheEntry entry) {
        long expiredTime = 60 * 60 * 24;
        long delta = System.currentTimeMillis() - entry.saveTime;
        return (delta < 0 || delta > expiredTime);
    }

    /**
     * Returns null for empty input or when JSON parsing yields null; it can also return null when
     * the parsed response carries no list.
     */
    public static List<CommentTypeModel> parse(String resp) {
        if (!TextUtils.isEmpty(resp)) {
            ListBaseResponse<CommentTypeModel> data = JsonUtils.fromJson(
                    resp,
                    new TypeToken<ListBaseResponse<CommentTypeModel>>() {
                    }.getType());

            return data != null ? data.list : null;
        }

        return null;
    }

    public static void showOrderListCommentDialog(final Activity activity, String from) {
        Ymmlog.i(TAG, "showOrderListCommentDialog() openSource = " + from);
        // Returns early when the activity is finishing or no plugin controller is registered,
        // because the plugin context below cannot be built without either.
        if (!LifecycleUtils.isActive(activity) || ApiManager.getImpl(IPluginController.class) == null) {
            Ymmlog.i(TAG, "showOrderListCommentDialog() return.");
            return;
        }
        // Converts the host activity into a plugin context so the request and the popup activity
        // use the plugin package.
        final Context pluginContext = ApiManager.getImpl(IPluginController.class).host2PluginContext(activity, PluginUtil.getPackageName());
        ServiceManager.getService(CommentService.class).getOrderListCommentsPopup(new EmptyRequest()).enqueue(pluginContext, new YmmBizCallback<CommentsPopupModel>(pluginContext) {
            @Override
            public void onError(Call call, ErrorInfo info) {
                // Shows a toast only while the activity is alive, and prefers the business error
                // message; it falls back to the transport message when the business one is absent
                // or empty.
                if (LifecycleUtils.isActive(activity) && info != null) {
                    IResponse iResponse = info.bizResponse();
                    if (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg()))
                        ToastUtil.showToast(activity, iResponse.getErrorMsg());
                    else {
                        ToastUtil.showToast(activity, info.getMessage());
                    }
                }
            }

            @Override
            public void onBizSuccess(CommentsPopupModel data) {
                try {
                    // The popup opens only when the server reports exactly one pending comment
                    // (commentNum == 1) with a non-empty order id; a count of 0 or 2 shows
                    // nothing.
                    if (LifecycleUtils.isActive(pluginContext) && data != null
                            && !TextUtils.isEmpty(data.orderId) && data.commentNum == 1) {
                        if (LifecycleUtils.isActive(pluginContext) && LifecycleUtils.isActive(activity)) {
                            // A source of "1" tags the popup as "order_evaluation_my"; any other
                            // value, including null, gives "order_evaluation_popup".
                            Intent commentIntent = CommentDialogActivity.buildIntent(pluginContext, data, "1".equals(from) ? "order_evaluation_my" :"order_evaluation_popup");
                            Intent adapterIntent = OrderIntentAdapter.replacePackage(commentIntent);
                            // The start comes from a context rather than an activity, so the
                            // intent needs NEW_TASK for Android to launch it.
                            adapterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            pluginContext.startActivity(adapterIntent);
                        }
                    }
                } catch (Exception e) {
                    // Errors while building or starting the popup are only printed, so a failed
                    // launch ends quietly instead of crashing the callback.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 服务端返聊天中某个评分的额外信息列表，获取某个评分对应的额外信息
     *
     * @param level                评分
     */
    public static CommentOtherInfo getCommentOtherInfo(List<CommentOtherInfo> commentOtherInfoList,
                                                       int level) {
        // Returns null for a null or empty list and when no entry has the given score; with
        // duplicate scores the first entry wins.
        if (CollectionUtil.isEmpty(commentOtherInfoList)) {
            return null;
        }
        for (CommentOtherInfo tmp : commentOtherInfoList) {
            if (tmp.score == level) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * The tracking page name depends on pageType; PAGE_TYPE_NONE and unknown values keep
     * "evaluate_page", the same as PAGE_TYPE_NORMAL.
     */
    public static void showRetainPop(Activity activity, RetainPopDlgData data, int pageType) {
        String TAP_SPM = "evaluate_page";
        switch (pageType) {
            case PAGE_TYPE_UNLOAD_SUCCESS:
                TAP_SPM = "unload_window";
                break;
            case PAGE_TYPE_TAKE_SUCCESS:
                TAP_SPM = "retaining_window";
                break;
            case PAGE_TYPE_RECEIPT_MIAL:
                TAP_SPM = "driver_receipt_window";
                break;
            case PAGE_TYPE_RECEIPT_SUCCESS:
                TAP_SPM = "receipt_window";
                break;
            case PAGE_TYPE_NORMAL:
                TAP_SPM = "evaluate_page";
                break;
            default:
                break;
        }
        // Logs the view event under the chosen page name before the dialog appears; the dialog
        // gets the same name so its own events share that page.
        YmmLogger.commonLog().page(TAP_SPM).elementId("open_window").view().enqueue();
        // The dialog is built on a plugin context that keeps display scaling, so its layout uses
        // the plugin package.
        Context context = ScaleDisplayUtils.createKeepScaledPluginContext(activity, PluginUtil.getPackageName());
        CommentRetainDialog dialog = new CommentRetainDialog(context);
        dialog.setData(data, TAP_SPM);
        dialog.show();
    }

    /**
     * 挽留弹窗的点击埋点
     */
    private static void reportTapClick(String pageName, String actionName) {
        String pageSpm = "abandonEvaluatePopup";
        String spm = SpmUtil.spm(pageName, pageSpm, actionName);
        YmmLogger.commonLog()
                .page(pageName)
                .elementId(actionName)
                .param("spm", spm)
                .tap()
                .enqueue();
    }

    /**
     * 根据评星设置评论输入框的提示
     */
    public static void setHint(int startCount, List<CommentOtherInfo> commentOtherInfoList,
                               EditTextWithScrollView commentEt) {
        // Stars map to the score key of the hint entry: 1 star looks up score 3, 2 stars score 1,
        // and any other count score 5. For example, a 1-star rating uses the hint whose score is
        // 3.
        int extraLevel = 5;
        switch (startCount) {
            case 1:
                extraLevel = 3;
                break;
            case 2:
                extraLevel = 1;
                break;
            default:
                break;
        }
        CommentOtherInfo commentOtherInfo = getCommentOtherInfo(commentOtherInfoList, extraLevel);
        // When the edit text is null or no entry matches, the current hint stays unchanged.
        if (commentEt != null && commentOtherInfo != null) {
            commentEt.setHint(commentOtherInfo.hint);
        }
    }

    /**
     * 设置是否可以提交按钮置灰
     */
    public static void enableSubmit(TextView submit, boolean enable) {
        if (submit != null) {
            // Uses the selected state rather than setEnabled, so the view stays enabled and still
            // takes clicks while it looks disabled.
            submit.setSelected(enable);
        }
    }

    /**
     * 图片上传
     * @param isMust 图片是否必要
     * @param pathList  图片的地址集合
     * @param listener 上传图片成功或者失败后的回调
     */
    public static void uploadPicture(
            final Activity activity,
            final boolean isMust,
            final List<File> pathList,
            final OnUploadSuccessListener listener) {
        Ymmlog.i(TAG, "uploadPicture() :: start upload receipt");
        List<OrderPictureUploadModel> orderPictureUploadModelList = new ArrayList<>();
        // All files go into a single upload model under the "comment-app" key.
        orderPictureUploadModelList.add(new OrderPictureUploadModel("comment-app",pathList));
        OrderPictureUploadHelper.upload(orderPictureUploadModelList,
                new OrderPictureUploadHelper.Callback() {
                    @Override
                    public void onResult(final boolean success, final List<FileBean> paths) {
                        // When the activity is no longer active the result is dropped, and neither
                        // listener method is called.
                        if (!LifecycleUtils.isActive(activity)) {
                            return;
                        }
                        // 回到主线程处理上传结果
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failure is reported only when pictures are required; if they are
                                // optional, a failed upload still goes to onUploadSuccess with
                                // whatever paths the helper returned.
                                if (!success && isMust) {
                                    if (listener != null) {
                                        listener.onUploadFail();
                                    }
                                    UiTools.showToast(activity, "上传图片失败，请重新提交");
                                } else {
                                    Ymmlog.i(TAG, "uploadPicture() :: upload oss success, start upload paths to our server.");
                                    if (listener != null) {
                                        listener.onUploadSuccess(paths);
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 卸货完成是否需要展示
     */
    public static void updateUnloadComplete(LinearLayout cgvUnloadComplete, List<Integer> unloadComplete, List<CommentTag> commentTags) {
        // A null layout is left untouched; otherwise the row is always set to VISIBLE or GONE
        // below.
        if (cgvUnloadComplete == null) {
            return;
        }

        // The row is hidden when either list is null or empty.
        if (CollectionUtil.isEmpty(unloadComplete) || CollectionUtil.isEmpty(commentTags)) {
            cgvUnloadComplete.setVisibility(View.GONE);
            return;
        }

        // Shows the row when any tag id equals any unload id, skipping null ids; for example, tags
        // [7, 9] with unload ids [9] make it visible.
        boolean contains = false;
        for (CommentTag commentTag : commentTags) {
            for (Integer unloadId : unloadComplete) {
                if (unloadId != null && commentTag.id == unloadId) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                break;
            }
        }
        cgvUnloadComplete.setVisibility(contains ? View.VISIBLE : View.GONE);
    }


    /**
     * 处理卸货完成checkbox
     */
    public static boolean getUnloadCompleteStatus(LinearLayout unloadComplete, CheckBox checkBox) {
        // Reports the checkbox only while the row is visible; a hidden or null row gives false,
        // and so does a null checkbox.
        boolean isChecked = false;
        if (unloadComplete != null && unloadComplete.getVisibility() == View.VISIBLE) {
            if (checkBox == null) {
                return false;
            }
            isChecked = checkBox.isChecked();
        }
        return isChecked;
    }

    /**
     * 选中状态下，评论回复是否必填
     */
    public static boolean extraTextMust(int extraIsMust) {
        // Tests bit 1; for example 2 or 3 gives true, 1 or 4 gives false.
        return MASK_COMMENT_EXTRA == (extraIsMust & MASK_COMMENT_EXTRA);
    }

    /**
     * 选中状态下，图片是否必传
     */
    public static boolean picMust(int picIsMust) {
        // Tests bit 0, so any odd value makes pictures required.
        return MASK_COMMENT_PIC == (picIsMust & MASK_COMMENT_PIC);
    }

    /**
     * 选中状态下，标签是否必选
     */
    public static boolean tagMust(int tagIsMust) {
        // Tests bit 2; for example 4 or 5 gives true, 3 gives false.
        return MASK_COMMENT_TAG == (tagIsMust & MASK_COMMENT_TAG);
    }
}
