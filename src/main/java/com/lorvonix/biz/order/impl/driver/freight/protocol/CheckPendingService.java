/*
 * Runs in the background to ask the server for freight protocols the driver has not confirmed. On
 * a business-success response it branches on type. Type 1 opens TransparentActivity with the popup
 * title, message, button and url. Type 0 opens the url as a forced viewing page through
 * ProtocolBiz. Any other type, or a null body, does nothing. ProtocolBiz.checkPendingProtocols
 * starts it through a plugin context.
 */
package com.lorvonix.biz.order.impl.driver.freight.protocol;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptIntentService;
import com.lorvonix.biz.order.impl.common.TransparentActivity;
import com.lorvonix.biz.order.impl.driver.freight.FreightApi;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;

public class CheckPendingService extends PluginInterceptIntentService {


    public CheckPendingService() {
        super(CheckPendingService.class.getSimpleName());
        AppMethodBeat.i(205696);
        AppMethodBeat.o(205696);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppMethodBeat.i(205697);
        // The incoming intent is not read; each start issues one fresh request.
        Call<NotConfirmedResp> call = FreightApi.getNotConfirmedProtocols();
        try {
            // The callback is tied to this service. Its result is handled in onBizSuccess, not in
            // this method.
            call.enqueue(this, new YmmBizCallback<NotConfirmedResp>(this) {
                @Override
                public void onBizSuccess(NotConfirmedResp data) {
                    AppMethodBeat.i(205694);
                    if (null == data) {
                        AppMethodBeat.o(205694);
                        return;
                    }
                    if (data.type == 1) {
                        // TransparentActivity receives all four popup fields as extras, even when
                        // some are null.
                        Intent intent = new Intent(CheckPendingService.this, TransparentActivity.class);
                        intent.putExtra("message", data.popTips);
                        intent.putExtra("title", data.popTitle);
                        intent.putExtra("popButton", data.popButton);
                        intent.putExtra("url", data.url);
                        // A Service is not an Activity context, so Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CheckPendingService.this.startActivity(intent);
                    } else if (data.type == 0) {
                        // A type 0 response with an empty url shows nothing, because there is no
                        // page to force open.
                        if (TextUtils.isEmpty(data.url)) {
                            AppMethodBeat.o(205694);
                            return;
                        }
                        ProtocolBiz.showForceCheckPage(CheckPendingService.this, data.url);
                    }
                    AppMethodBeat.o(205694);
                }
            });
        } catch (Exception e) {
        }
        AppMethodBeat.o(205697);
    }
}
