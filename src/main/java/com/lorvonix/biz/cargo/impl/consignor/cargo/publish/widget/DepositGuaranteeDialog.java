/*
 * A centred, full-width dialog about the deposit guarantee. onCreate inflates the layout, chooses
 * one of the two notice pictures by mShowReturnDeposit, renders ruleTips as HTML and wires the
 * rule link and the close button. show displays the dialog only while the activity is not
 * finishing, and logs a view of stayElementId when that id is set. Each part the DepositGuarantee
 * leaves empty is hidden instead of shown blank.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.DepositGuarantee;

/**
 * The notice of the deposit guarantee that the publish page links to: the notice picture (the one
 * saying that the deposit is not returned when showReturnDeposit is off) and the rule for deducting
 * it, whose tap opens the rule's page.
 */
public class DepositGuaranteeDialog extends BaseDialog {
    private final Activity mActivity;
    private final DepositGuarantee mDepositGuarantee;
    private final boolean mShowReturnDeposit;

    public DepositGuaranteeDialog(Activity activity, DepositGuarantee depositGuarantee, boolean showReturnDeposit) {
        super(activity);
        mActivity = activity;
        mDepositGuarantee = depositGuarantee;
        mShowReturnDeposit = showReturnDeposit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deposit_guarantee);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show. Width fills the
            // screen and height wraps the content.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        ImageView picture = findViewById(R.id.iv_guarantee_pic);
        // For example, showReturnDeposit true shows guranteeNoticeUrl, and false shows
        // guranteeNoReturnNoticeUrl. If the chosen one is empty, the picture is hidden even when
        // the other is set.
        String pictureUrl = mShowReturnDeposit ? mDepositGuarantee.guranteeNoticeUrl : mDepositGuarantee.guranteeNoReturnNoticeUrl;
        if (TextUtils.isEmpty(pictureUrl)) {
            picture.setVisibility(View.GONE);
        } else {
            ImageLoader.with(mActivity).load(pictureUrl).into(picture);
        }
        TextView rule = findViewById(R.id.tv_guarantee_rule);
        if (TextUtils.isEmpty(mDepositGuarantee.ruleTips)) {
            rule.setVisibility(View.GONE);
        } else {
            // ruleTips is HTML, so tags such as links or colours are rendered rather than shown as
            // text.
            rule.setText(Html.fromHtml(mDepositGuarantee.ruleTips));
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tipped rule stays visible even without ruleDetail; tapping it then does
                    // nothing.
                    if (!TextUtils.isEmpty(mDepositGuarantee.ruleDetail)) {
                        IntentUtil.start(mActivity, mDepositGuarantee.ruleDetail);
                    }
                }
            });
        }
        findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so in that
        // case neither the dialog nor the log happens.
        if (!mActivity.isFinishing()) {
            super.show();
            // The view is logged only after super.show, so it records dialogs that were really
            // shown.
            if (!TextUtils.isEmpty(mDepositGuarantee.stayElementId)) {
                YmmLogger.commonLog().page("cargo").elementId(mDepositGuarantee.stayElementId).view().enqueue();
            }
        }
    }
}
