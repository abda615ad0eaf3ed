/*
 * Shows an order's guarantee entry with a title and a description, or hides the whole view when
 * there is no info. A right arrow on the description appears only when a link exists. A tap either
 * shows a toast message or opens the link as a web page, and the toast takes precedence.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.scheme.Router;

public class OrderEnsureDiv extends RelativeLayout {
    private TextView mTvEnsureTitle;
    private TextView mTvEnsureStatusDesc;

    public OrderEnsureDiv(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.div_order_ensure, this);
        mTvEnsureTitle = findViewById(R.id.tv_ensure_title);
        mTvEnsureStatusDesc = findViewById(R.id.tv_ensure_status_desc);
    }

    public void fillData(EnsureInfo info) {
        if (info == null) {
            // A null info hides the view; any listener from an earlier call stays attached but
            // can't be tapped while the view is gone.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mTvEnsureTitle.setText(info.title);
        mTvEnsureStatusDesc.setText(info.desc);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_arrow_right);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEnsureStatusDesc.setCompoundDrawables(
                null, null, TextUtils.isEmpty(info.urlLink) ? null : drawable, null);
        // Each fillData call replaces the click listener, so taps always use the latest info.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.showToast == 1//弹出toast弹窗
                        && !TextUtils.isEmpty(info.ensureMsg)) {
                    UiTools.showToast(getContext(), info.ensureMsg);
                    return;
                }
                // With no toast and no link, a tap does nothing; if the router returns no intent,
                // it also stops quietly.
                if (!TextUtils.isEmpty(info.urlLink)) {
                    Intent intent = Router.route(getContext(), UriFactory.web(info.urlLink, ""));
                    if (intent == null) {
                        return;
                    }
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
