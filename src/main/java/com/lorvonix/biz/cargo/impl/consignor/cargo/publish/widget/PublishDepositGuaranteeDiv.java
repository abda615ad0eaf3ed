/*
 * A publish-page row showing deposit guarantee tip text, parsed as HTML, and an optional logo.
 * Tapping the logo logs a tap and opens DepositGuaranteeDialog. fillData hides the whole row
 * unless it is enabled and has data with non-empty tips. mShowReturnDeposit is read at tap time,
 * so setting it after fillData still affects the next dialog.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.DepositGuarantee;

/**
 * 描述：发货页 -- 保证金保障
 */
public class PublishDepositGuaranteeDiv extends RelativeLayout {

    private TextView tvDepositGuarantee;
    private ImageView ivDepositGuaranteeLogo;
    private Context mContext;
    /**
     * Passed to DepositGuaranteeDialog; defaults to true when setShowReturnDeposit is never
     * called.
     */
    private boolean mShowReturnDeposit = true;

    public PublishDepositGuaranteeDiv(Context context) {
        this(context, null);
    }

    public PublishDepositGuaranteeDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishDepositGuaranteeDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout straight into this view so the lookups below find its children.
        inflate(context, R.layout.layout_publish_deposit_guarantee, this);
        mContext = context;
        tvDepositGuarantee = (TextView) findViewById(R.id.tv_deposit_refund_txt);
        ivDepositGuaranteeLogo = (ImageView) findViewById(R.id.iv_deposit_logo);
    }


    public void fillData(boolean enabled, final DepositGuarantee depositGuarantee) {
        if (!enabled || depositGuarantee == null) {
            setVisibility(GONE);
            return;
        }
        // Tips are required: data with a logo but empty tips still hides the row.
        if (TextUtils.isEmpty(depositGuarantee.guaranteeTips)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvDepositGuarantee.setText(Html.fromHtml(depositGuarantee.guaranteeTips));
        setImageView(ivDepositGuaranteeLogo, depositGuarantee.logoUrl);
        // Each fillData call replaces the listener, which captures that call's data for both the
        // log element id and the dialog.
        ivDepositGuaranteeLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                         .page("cargo")
                         .elementId(depositGuarantee.clickElementId).tap().enqueue();
                PublishDepositGuaranteeDiv.this.showDepositGuaranteeDlg(depositGuarantee);
            }
        });
    }

    public void setShowReturnDeposit(boolean showReturnDeposit) {
        this.mShowReturnDeposit = showReturnDeposit;
    }

    /**
     * Changes only the text, not visibility; null or empty tips clear it to an empty string.
     */
    public void updateText(String guaranteeTips) {
        if (tvDepositGuarantee != null) {
            tvDepositGuarantee.setText(TextUtils.isEmpty(guaranteeTips) ? "" : Html.fromHtml(guaranteeTips));
        }
    }

    public void setTextColor(int textColor) {
        if (tvDepositGuarantee != null) {
            tvDepositGuarantee.setTextColor(textColor);
        }
    }

    private void setImageView(final ImageView view, String url) {
        // An empty logo url hides the image, which also removes the only tappable area for the
        // dialog.
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoader.with(view.getContext())
                       .load(url)
                       .into(view);
        }
    }

    private void showDepositGuaranteeDlg(DepositGuarantee depositGuarantee) {
        // The dialog needs an Activity, so with any other context a tap only logs.
        if (mContext instanceof Activity) {
            new DepositGuaranteeDialog((Activity) mContext, depositGuarantee, mShowReturnDeposit).show();
        }
    }

}
