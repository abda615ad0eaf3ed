/*
 * Static helpers fill or restyle an XwEmptyLayout for the network-error and no-data states, and
 * show info dialogs through MBCommonDialogHelper. The state setters first check for an activity,
 * then do the view work inside activity.runOnUiThread, so they can be called from a background
 * thread. Drawables change with ClientUtil.isDriverClient. setEmptyView only restyles the layout
 * and wires the click listener of its third text view, while the state setters supply the text.
 * showNoticeDialog funnels into showDialog, and both showDialog and the simple alert cap content
 * at ten lines.
 */
package com.lorvonix.biz.order.impl.common.tab.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseFragment;
import com.lorvonix.biz.order.impl.common.tab.search.OrderSearchResultActivity;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * desc   : 通用 UI 操作
 */
public class CommonUiOperation {

    /**
     * Static flag shared by all callers: it is set true after a network error is shown and false
     * after the no-data state. Its only read is the log line in setNoDataError.
     */
    private static boolean isNetWorkErrorShow = true;
    private static final String TAG = "CommonUiOperation";

    public static void setNetWorkError(final PtrPagerFragment fragment, final XwEmptyLayout emptyLayout) {
        if (fragment == null ) {
            return;
        }

        // A fragment without an activity returns null here, and then nothing is shown.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Ymmlog.i(TAG, "returned " );
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (emptyLayout == null) {
                    return;
                }

                emptyLayout.getImageView().setImageResource(ClientUtil.isDriverClient() ? R.drawable.lib_placeholder_common_error_driver : R.drawable.lib_placeholder_common_error_shipper);
                emptyLayout.getTextView1().setText("呃，出错了…");
                emptyLayout.getTextView2().setText("刷新一下试试吧");
                emptyLayout.getTextView3().setText("刷新试试");
                emptyLayout.getTextView3().setVisibility(View.VISIBLE);
                // The third text view takes the retry role while the layout's own button stays
                // hidden.
                emptyLayout.getButton().setVisibility(View.GONE);

                if (fragment == null) {
                    return;
                }

                // showEmpty lets the fragment reveal the empty layout, and the flag is set only
                // after that call.
                fragment.showEmpty();
                isNetWorkErrorShow = true;
            }
        });
    }

    /**
     * Shows the same error content as setNetWorkError, but makes the layout itself visible instead
     * of going through a fragment.
     */
    public static void setNetWorkErrorForMvpFragment(Activity activity, final XwEmptyLayout emptyLayout, final MvpBaseFragment mvpBaseFragment) {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (emptyLayout == null) {
                    return;
                }

                emptyLayout.getImageView().setImageResource(ClientUtil.isDriverClient() ? R.drawable.lib_placeholder_common_error_driver : R.drawable.lib_placeholder_common_error_shipper );
                emptyLayout.getTextView1().setText("呃，出错了…");
                emptyLayout.getTextView2().setText("刷新一下试试吧");
                emptyLayout.getTextView3().setText("刷新试试");
                emptyLayout.getTextView3().setVisibility(View.VISIBLE);
                emptyLayout.getButton().setVisibility(View.GONE);

                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void setNoDataError(final Activity activity, final XwEmptyLayout emptyLayout) {
        if (activity == null) {
            Ymmlog.i(TAG, "setNetWorkError return = " + isNetWorkErrorShow);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (emptyLayout == null) {
                    return;
                }

                // The search result screen gets its own no-result drawable; any other activity
                // gets the no-order drawable.
                if (activity instanceof OrderSearchResultActivity) {
                    emptyLayout.getImageView().setImageResource( ClientUtil.isDriverClient() ? R.drawable.icon_search_no_result_driver : R.drawable.icon_search_no_result_consignor);
                } else {
                    emptyLayout.getImageView().setImageResource( ClientUtil.isDriverClient() ? R.drawable.icon_no_order_driver : R.drawable.icon_no_order_consignor);
                }

                emptyLayout.getTextView1().setText("暂无订单");
                emptyLayout.getTextView2().setText("您还没有捕捉到订单叭～");
                // Only the content changes here. Unlike the network-error setters, this neither
                // makes the layout visible nor offers a retry label.
                emptyLayout.getTextView3().setVisibility(View.GONE);
                emptyLayout.getButton().setVisibility(View.GONE);
                isNetWorkErrorShow = false;
            }
        });
    }

    public static void showNoticeDialog(DialogData dialogData, Context mContext) {
        if (dialogData == null || mContext == null) {
            return;
        }

        String buttonText = "我知道了";
        // Only the first button's text is used; with no buttons the default label is kept.
        if (dialogData.buttons != null && !dialogData.buttons.isEmpty()) {
            buttonText = dialogData.buttons.get(0).text;
        }

        // The dialog is not cancelable, has no close icon and has one positive button. A textColor
        // of 0 fails the greater-than-zero check in showDialog, so the button keeps its default
        // color.
        showDialog(dialogData.title, dialogData.notifyMessage, false, false, buttonText, true, 0x0000, mContext);
    }

    /**
     * Title and message are skipped when empty. backTouchClose controls both back-press and
     * outside-touch dismissal, and isCancel toggles the close icon. textColor is returned as a
     * color resource and is used only when it is positive. An empty buttonText adds no button at
     * all.
     */
    public static void showDialog(String title, String message, boolean backTouchClose, boolean isCancel, String buttonText, boolean positive, int textColor, Context context) {
        InfoDialogBuilder builder = MBCommonDialogHelper.info();
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setContent(message);
        }
        builder.setCancelable(backTouchClose);
        builder.setCancelableOnTouchOutside(backTouchClose);
        builder.setMaxLines(10);
        builder.isNeedShowX(isCancel);
        if (!TextUtils.isEmpty(buttonText)) {
            if (positive) {
                builder.addButton(new PositiveButton() {
                    public String buttonText() {
                        return changeNullStringToEmpty(buttonText);
                    }

                    public void onClick(MBDialog dialog) {
                        // The positive button closes the dialog on click.
                        dialog.dismiss();
                    }

                    @Override
                    public int textColorRes() {
                        if (textColor > 0) {
                            return textColor;
                        }
                        return super.textColorRes();
                    }
                });
            } else {
                builder.addButton(new NegativeButton() {
                    public String buttonText() {
                        return changeNullStringToEmpty(buttonText);
                    }

                    @Override
                    public int textColorRes() {
                        if (textColor > 0) {
                            return textColor;
                        }
                        return super.textColorRes();
                    }
                });
            }
        }
        builder.build(context).show();
    }

    public static int getDialogPositiveTextColor() {
        // Returns a color resource id chosen by AppClientUtil.isHCBApp; the value can be passed as
        // the textColor argument of showDialog.
        return AppClientUtil.isHCBApp() ? R.color.cargoColorSecondaryHCB : R.color.cargoColorPrimaryYMM;
    }

    /**
     * Shows one confirm button that dismisses the dialog; back press and an outside touch also
     * close it.
     */
    public static void showPositiveSimpleAlert(Context context, String text) {
        MBCommonDialogHelper.info()
                .setContent(text)
                .setMaxLines(10)
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "确定";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .build(context)
                .show();
    }

    public static void setEmptyView(XwEmptyLayout emptyLayout, Context context,  View.OnClickListener onClickListener) {

        if (context == null || emptyLayout == null) {
            return;
        }

        // Background and text colors are fixed whatever the client; only the drawable depends on
        // ClientUtil.isDriverClient.
        emptyLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));

        emptyLayout.getImageView().setImageResource( ClientUtil.isDriverClient() ? R.drawable.lib_placeholder_common_error_driver : R.drawable.lib_placeholder_common_error_shipper );

        // The cast assumes the first child's layout params are RelativeLayout params; otherwise a
        // ClassCastException is thrown. Removing the center rule and adding a 71dp top margin
        // moves the image from the center to a fixed offset from the top.
        RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) emptyLayout.getChildAt(0).getLayoutParams();
        imageLayout.removeRule(RelativeLayout.CENTER_IN_PARENT);
        imageLayout.topMargin = ScreenUtils.dp2px(context, 71);

        // TextView1
        emptyLayout.getTextView1().getPaint().setFakeBoldText(true);
        // The first text is bolded through its Paint, and its top margin is cleared so it sits
        // directly under the image.
        LinearLayout.LayoutParams textViewLayout = (LinearLayout.LayoutParams) emptyLayout.getTextView1().getLayoutParams();
        emptyLayout.getTextView1().setTextColor(Color.parseColor("#666666"));
        emptyLayout.getTextView1().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textViewLayout.topMargin = 0;

        // TextView2
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) emptyLayout.getTextView2().getLayoutParams();
        emptyLayout.getTextView2().setVisibility(View.VISIBLE);
        emptyLayout.getTextView2().setTextColor(Color.parseColor("#A0AEC4"));
        emptyLayout.getTextView2().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        // Leaves a 5dp gap between the two text lines.
        p.topMargin = ScreenUtils.dp2px(context, 5);

        // TextView3
        emptyLayout.getTextView3().setBackgroundResource(R.drawable.button_radius);
        emptyLayout.getTextView3().setVisibility(View.VISIBLE);
        emptyLayout.getTextView3().setGravity(Gravity.CENTER);
        emptyLayout.getTextView3().setTextColor(Color.parseColor("#FFFFFF"));
        emptyLayout.getTextView3().setMinWidth(ScreenUtils.dp2px(context, 92));
        emptyLayout.getTextView3().setMinHeight(ScreenUtils.dp2px(context, 32));
        emptyLayout.getTextView3().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // The caller's listener handles taps on the third text view, which is styled as a rounded
        // retry label because the layout's own button is hidden.
        emptyLayout.getTextView3().setOnClickListener(onClickListener);

        LinearLayout.LayoutParams textView3Layout = (LinearLayout.LayoutParams) emptyLayout.getTextView3().getLayoutParams();
        textView3Layout.topMargin = ScreenUtils.dp2px(context, 18);
        // Wrap-content sizing combined with the minimums above keeps the label at least 92 by 32
        // dp.
        textView3Layout.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView3Layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        emptyLayout.getTextView3().setVisibility(View.VISIBLE);
        emptyLayout.getButton().setVisibility(View.GONE);
    }

    /**
     * Maps null to an empty string so that dialog button labels are never null; other values pass
     * through unchanged.
     */
    public static String changeNullStringToEmpty(String info) {
        return info == null ? "" : info;
    }
}
