package com.lorvonix.biz.order.impl.calllog.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The call log pages' UI helpers: the ones the order tabs share (error and empty states), plus
 * sizes, toasts, paging and the batching of entries that got new messages.
 */
public class CommonUiOperation extends com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showCenterShortToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void enableLoadMore(PtrPagerFragment fragment) {
        if (fragment != null) {
            fragment.enableLoadMore();
        }
    }

    /** The list has reached its end: no more loading, and the tip tells why. */
    public static void setBottomFinishTip(String tip, PtrPagerFragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.disableLoadMore();
        if (fragment.getActivity() != null) {
            ToastUtil.showToast(fragment.getActivity(), tip);
        }
    }

    public static void setEmptyLayoutStyle(XwEmptyLayout emptyLayout, Activity activity, View.OnClickListener onClickListener) {
        setEmptyView(emptyLayout, activity, onClickListener);
    }

    /** The forms with an image id: the same look with the page's own image. */
    public static void setEmptyLayoutStyle(XwEmptyLayout emptyLayout, Activity activity, View.OnClickListener onClickListener, int imageRes) {
        setEmptyLayoutStyle(emptyLayout, activity, onClickListener);
        setImage(activity, emptyLayout, imageRes);
    }

    public static void setNoDataError(Activity activity, XwEmptyLayout emptyLayout, int imageRes) {
        setNoDataError(activity, emptyLayout);
        setImage(activity, emptyLayout, imageRes);
    }

    public static void setNetWorkError(PtrPagerFragment fragment, XwEmptyLayout emptyLayout, int imageRes) {
        setNetWorkError(fragment, emptyLayout);
        setImage(fragment == null ? null : fragment.getActivity(), emptyLayout, imageRes);
    }

    /** Runs on the UI thread like the forms above, so it comes after the image they set. */
    private static void setImage(Activity activity, final XwEmptyLayout emptyLayout, final int imageRes) {
        if (activity == null || emptyLayout == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.getImageView().setImageResource(imageRes);
            }
        });
    }

    /**
     * Updates the remarks button among buttons: a link replaces its link, any other text becomes
     * the link's "comment" parameter, so the remark page opens with the current remark.
     */
    public static void changeRemarkJumpSchema(List<? extends ButtonListDTO> buttons, String value) {
        if (buttons == null || value == null) {
            return;
        }
        for (ButtonListDTO button : buttons) {
            if (button == null || !"remarks".equals(button.getType())) {
                continue;
            }
            if (value.contains("://")) {
                button.setJumpSchema(value);
            } else if (!TextUtils.isEmpty(button.getJumpSchema())) {
                Uri uri = Uri.parse(button.getJumpSchema());
                Uri.Builder builder = uri.buildUpon().clearQuery();
                for (String name : uri.getQueryParameterNames()) {
                    if (!"comment".equals(name)) {
                        builder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
                button.setJumpSchema(builder.appendQueryParameter("comment", value).build().toString());
            }
        }
    }

    /** The unread count of a cargo's chat with a caller is kept locally; it is cleared here. */
    public static void clearLocalUnReadMessage(Context context, long cargoId, String fromUid) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("call_log_unread", Context.MODE_PRIVATE).edit()
                .remove(cargoId + "_" + fromUid).apply();
    }

    /**
     * Takes up to max of the waiting entries off the front of the queue and turns them into the
     * (cargo, caller) pairs of one summary request. Entries already taken are not sent again.
     */
    public static ArrayList<GetNewDataListRequestBean.CargoAndFromUidListBean> getUpdateBean(List<LogMessageModel> queue, int max) {
        ArrayList<GetNewDataListRequestBean.CargoAndFromUidListBean> beans = new ArrayList<>();
        if (queue == null) {
            return beans;
        }
        while (!queue.isEmpty() && beans.size() < max) {
            LogMessageModel model = queue.remove(0);
            if (model != null) {
                beans.add(new GetNewDataListRequestBean.CargoAndFromUidListBean(model.cargoId, model.fromUid));
            }
        }
        return beans;
    }
}
