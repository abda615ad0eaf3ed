/*
 * Shows a privacy consent dialog whose title, text and buttons come from the dialog part of a
 * PreOrderRsp, given with a callback to run on consent. onCreate inflates the layout, sizes the
 * window from the shorter screen side, then initView binds the data and click handlers. Agreeing
 * calls StateUtil.agreePrivacy, whose callback runs the caller's runnable and then closes this
 * dialog. The left button either just closes it or, for the continue type, first opens
 * PrivacyCheckSecondAuthDialog with the same response and callback.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.state.call.StateUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 隐私合规授权弹窗
 */
public class PrivacyCheckFirstAuthDialog extends BaseDialog {
    /**
     * Values matched against PreOrderButtonsBean.type: 0 and 3 fill the left button, 1 the right
     * one; buttons of any other type are not shown.
     */
    public static int TYPE_BTN_CLOSE = 0;
    public static int TYPE_BTN_AGREE = 1;
    public static int TYPE_BTN_CONTINUED = 3;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvAgree;//同意按钮
    private TextView tvDisagree;//不同意按钮
    private View viewBtnSplit;//分隔线

    private Runnable runnable;//同意后的回调
    private PreOrderRsp coldTruckPreOrderRsp;

    public PrivacyCheckFirstAuthDialog(Context context, PreOrderRsp rsp, Runnable runnable) {
        super(context, R.style.NobackDialog);
        this.runnable = runnable;
        this.coldTruckPreOrderRsp = rsp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229879);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_privacy_check_auth);
        setCanceledOnTouchOutside(false);
        initWindow();
        initView();
        AppMethodBeat.o(229879);
    }

    private void initView() {
        AppMethodBeat.i(229880);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvAgree = findViewById(R.id.tv_agree);
        tvDisagree = findViewById(R.id.tv_disagree);
        viewBtnSplit = findViewById(R.id.view_btn_split);
        // Without a response or its dialog part the dialog is dismissed at once and nothing is
        // bound, so no click handlers are set.
        if (coldTruckPreOrderRsp == null || coldTruckPreOrderRsp.dialog == null) {
            dismiss();
            AppMethodBeat.o(229880);
            return;
        }
        textViewAddHtml(tvTitle, coldTruckPreOrderRsp.dialog.title);
        textViewAddHtml(tvContent, coldTruckPreOrderRsp.dialog.content);
        // For repeated types the last matching button wins, overwriting the earlier text and tag.
        for (PreOrderButtonsBean buttonsBean : coldTruckPreOrderRsp.dialog.buttons) {
            //左侧按钮类型
            if (buttonsBean.type == TYPE_BTN_CONTINUED || buttonsBean.type == TYPE_BTN_CLOSE) {
                tvDisagree.setVisibility(View.VISIBLE);
                // The type is kept as the tag so the click handler can tell continue from close.
                tvDisagree.setTag(buttonsBean.type);
                // An empty text hides the button again, even though it was just made visible.
                textViewAddHtml(tvDisagree, buttonsBean.text);
            }
            //右侧按钮类型
            if (buttonsBean.type == TYPE_BTN_AGREE) {
                tvAgree.setVisibility(View.VISIBLE);
                textViewAddHtml(tvAgree, buttonsBean.text);
            }
        }
        // The divider appears only when both buttons are visible.
        if (tvAgree.getVisibility() == View.VISIBLE && tvDisagree.getVisibility() == View.VISIBLE) {
            viewBtnSplit.setVisibility(View.VISIBLE);
        } else {
            viewBtnSplit.setVisibility(View.GONE);
        }
        if (AppClientUtil.isYMMApp()) {
            findViewById(R.id.tv_agree).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_mht_gradient_positive_btn));
        }
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(229876);
                StateUtil.agreePrivacy(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(229875);
                        // The caller's runnable runs before the dismiss, and only when
                        // StateUtil.agreePrivacy invokes this callback.
                        runnable.run();
                        PrivacyCheckFirstAuthDialog.this.dismiss();
                        AppMethodBeat.o(229875);
                    }
                });
                AppMethodBeat.o(229876);
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(229877);
                // A missing tag counts as close: tag 3 opens the second dialog and then dismisses
                // this one, tag 0 only dismisses.
                if ((tvDisagree.getTag() != null ? (int) tvDisagree.getTag() : TYPE_BTN_CLOSE) == TYPE_BTN_CONTINUED) {
                    //显示二次授权弹窗
                    new PrivacyCheckSecondAuthDialog(getContext(), coldTruckPreOrderRsp, runnable).show();
                }
                PrivacyCheckFirstAuthDialog.this.dismiss();
                AppMethodBeat.o(229877);
            }
        });
        // Outside touches do not cancel, so this fires on other cancels such as the back key, and
        // it only dismisses without running runnable.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(229878);
                PrivacyCheckFirstAuthDialog.this.dismiss();
                AppMethodBeat.o(229878);
            }
        });
        AppMethodBeat.o(229880);
    }

    private void initWindow() {
        AppMethodBeat.i(229881);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // The margin is twice ConvertUtil.dp2px(45.0F); if that gives 135 px, a 1080 by 2340
            // screen gets width 1080 - 270 = 810, and in landscape the 1080 height is used the
            // same way.
            int left = ConvertUtil.dp2px(45.0F) * 2;
            // 根据屏幕宽度和高度总是取短边来定义对话框的宽度
            layoutParams.width = dm.widthPixels - left;
            if (dm.widthPixels > dm.heightPixels) {
                layoutParams.width = dm.heightPixels - left;
            }
            // A width of zero or less, on screens no wider than the margin, dismisses and logs,
            // leaving the window attributes unchanged.
            if (layoutParams.width <= 0) {
                dismiss();
                Ymmlog.d("PrivacyCheckFirstAuthDialog", "弹窗宽度计算错误" + layoutParams.width);
                AppMethodBeat.o(229881);
                return;
            }
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
        AppMethodBeat.o(229881);
    }

    protected void textViewAddHtml(TextView textView, String htmlData) {
        AppMethodBeat.i(229882);
        if (textView == null) {
            AppMethodBeat.o(229882);
            return;
        }
        // TextUtils.isEmpty treats null and empty alike, so either hides the view; any other
        // string is parsed as HTML.
        if (!TextUtils.isEmpty(htmlData)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(htmlData));
        } else {
            textView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(229882);
    }
}
