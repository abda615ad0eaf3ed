/*
 * Share button in the bottom bar. A tap logs a share click, then shares the current cargo through
 * ShareHelper. Once sharing finishes, it checks a user task and records the cargo as shared. It
 * uses the SHARE_STYLE look and gives no intercept list.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.share.callback.ShareResultCallback;

import java.util.List;

public class BottomShareView extends AbstractInteractionView {


    public BottomShareView(Context context) {
        super(context);
    }

    public BottomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        // The tap event is logged after the base click handling and carries traceFrom from the
        // base class.
        getLogger().elementId("share_cashback_click").param("traceFrom",getTraceFrom()).tap().enqueue();
    }

    @Override
    protected void performExecutor() {
        // extra must be bound before a tap, because its cargoId is read here and again in the
        // finish callback. A failed share does nothing.
        ShareHelper.getInstance().share(mContext, extra.cargoId, 13, new ShareResultCallback() {
            @Override
            public void onShareFail() {

            }

            @Override
            public void onShareFinish() {
                CargodetailUserTaskHelper.getInstance().checkTask(10005);
                ShareHelper.updateShareCargoFinish(extra.cargoId, mContext);
            }
        });
    }

    @Override
    protected String getBtnStyle() {
        return BtnStyleFactory.SHARE_STYLE;
    }

    @Override
    public int getInteraction() {
        return 26;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }
}
