/*
 * Dialog that offers a suggested cargo and, on its call action, builds a route intent for that
 * cargo and starts it through the plugin controller. On dismissal it closes the hosting screen or
 * just itself. Both hooks override the base dialog and read the context and model stored by the
 * constructor.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.intent.VirtualRouterParser;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualRouteActivity;
import com.lorvonix.biz.cargo.impl.mht.model.SuggestCargoModel;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;

public class SuggestOnBusyDialog extends BaseSuggestOnBusyDialog {

    public SuggestOnBusyDialog(Context context, SuggestCargoModel suggestCargoModel) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mSuggestCargoModel = suggestCargoModel;
    }

    @Override
    protected void call() {
        AppMethodBeat.i(229925);
        // The intent is built from the model's cargo and shipper ids; the literal tags and the
        // false flag are passed as they stand.
        Intent route = VirtualRouterParser.getRoute(mContext, mSuggestCargoModel.cargoId, "suggestCargo", mSuggestCargoModel.shipperId, false, "manhattan");
        ApiManager.getImpl(IPluginController.class).startActivity(mContext, route);
        AppMethodBeat.o(229925);
    }

    @Override
    protected void onDismiss() {
        AppMethodBeat.i(229926);
        finishCurrentActivity();
        AppMethodBeat.o(229926);
    }

    private void finishCurrentActivity() {
        AppMethodBeat.i(229927);
        // A still-running VirtualRouteActivity host is finished outright. For any other context,
        // the dialog is dismissed only while LifecycleUtils reports the context active. If neither
        // holds, nothing happens.
        if (mContext instanceof VirtualRouteActivity && !((Activity) mContext).isFinishing()) {
            ((Activity) mContext).finish();
        } else if (LifecycleUtils.isActive(mContext)) {
            dismiss();
        }
        AppMethodBeat.o(229927);
    }

}
