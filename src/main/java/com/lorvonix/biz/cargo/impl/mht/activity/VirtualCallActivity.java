/*
 * Acts as a short-lived relay page, started with a business id, caller id, source page and
 * business type. It asks the server for a target schema through a pre-schema request, then opens
 * that schema through the plug-in controller. It finishes itself after opening the target, after a
 * non-success response and after a network error.
 */
package com.lorvonix.biz.cargo.impl.mht.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.mht.model.CallPreSchemaRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CallPreSchemaResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class VirtualCallActivity extends CommonCargoActivity {

    public static Intent buildIntent(Context context, String bizId, String callerId, String fromPage, String bizType) {
        Intent intent = new Intent(context, VirtualCallActivity.class);
        intent.putExtra("callerId", callerId);
        intent.putExtra("bizId", bizId);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("bizType", bizType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a monitoring event tagged virtual_call_activity on each creation.
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("virtual_call_activity");
        CallPreSchemaRequest request = new CallPreSchemaRequest();
        request.bizType = getIntent().getStringExtra("bizType");
        request.bizId = getIntent().getStringExtra("bizId");
        // The callerId extra is sent as the request's calledId field.
        request.calledId = getIntent().getStringExtra("callerId");
        request.fromPage = getIntent().getStringExtra("fromPage");
        CargoOkTradeApi.preSchemaRequest(request).enqueue(new YmmBizCallback<CallPreSchemaResponse>(this) {
            @Override
            public void onBizSuccess(CallPreSchemaResponse result) {
                // A non-success result shows the server message and then finishes the
                // activity, as routerTarget and onError do.
                if (result.isSuccess()) {
                    routerTarget(result.schema);
                } else {
                    ToastUtil.showToast(VirtualCallActivity.this, result.getErrorMsg());
                    finish();
                }
            }

            @Override
            public void onError(Call<CallPreSchemaResponse> call, ErrorInfo errorInfo) {
                // The base callback handles the error first, and then the page closes.
                super.onError(call, errorInfo);
                finish();
            }
        });
    }


    private void routerTarget(String schema) {
        Intent intent = Router.route(this, Uri.parse(schema));
        // The routed intent is started through the plug-in controller instead of through this
        // activity directly, and the zero transitions remove the enter and exit animation of this
        // relay page.
        ApiManager.getImpl(IPluginController.class).startActivity(this, intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
