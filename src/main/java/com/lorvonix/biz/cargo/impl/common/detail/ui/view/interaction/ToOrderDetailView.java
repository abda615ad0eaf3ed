/*
 * A bottom-bar button that runs no checks; on execution it opens the extension's jumpUrl, and it
 * logs a view event on each window attach.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.PayDirectParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;

import java.util.List;

public class ToOrderDetailView extends AbstractInteractionView<PayDirectParam> {
    public ToOrderDetailView(Context context) {
        super(context);
    }


    @Override
    protected void performViewClick() {
        super.performViewClick();
    }

    @Override
    public int getInteraction() {
        return 19;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // A null strategy means no interception checks are listed for this button.
        return null;
    }

    @Override
    protected boolean interceptUserInteraction() {
        return false;
    }

    @Override
    protected void performExecutor() {
        super.performExecutor();
        // Without an extension or with an empty jumpUrl, execution does nothing beyond the base
        // behaviour.
        if (data.extension != null && !TextUtils.isEmpty(data.extension.jumpUrl)) {
            IntentUtil.start(mContext, data.extension.jumpUrl);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Logged on every attach, so detaching and re-attaching the view records another view
        // event.
        getLogger()
                .elementId("Grabsheet_view")
                .view()
                .enqueue();
    }

    @Override
    protected String getBtnStyle() {
        return "RIGHT";
    }
}
