/*
 * A horizontal row of a checkbox and a text filling the rest. Callers set the start state and text
 * with bindView and read the user's choice back with isChecked.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.lib.util.DensityUtil;

/**
 * 分享面板底部的协议勾选：勾选框加协议文案，分享前需勾选
 */
public class ShareBottomAgreementView extends LinearLayout {
    private final CheckBox mCheckBox;
    private final TextView mAgreementTv;

    public ShareBottomAgreementView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 12f);
        setPadding(padding, padding, padding, padding);
        mCheckBox = new CheckBox(context);
        addView(mCheckBox);
        mAgreementTv = new TextView(context);
        mAgreementTv.setTextSize(12f);
        // Tapping the text toggles the box as well, so the whole row works as the checkbox.
        mAgreementTv.setOnClickListener(v -> mCheckBox.toggle());
        // Width 0 with weight 1 gives the text all the width left after the checkbox, so long text
        // wraps instead of pushing the box away.
        addView(mAgreementTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    // The text may carry HTML marks such as colored parts.
    public void bindView(boolean defaultCheck, String agreementText) {
        mCheckBox.setChecked(defaultCheck);
        mAgreementTv.setText(Html.fromHtml(agreementText));
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }
}
