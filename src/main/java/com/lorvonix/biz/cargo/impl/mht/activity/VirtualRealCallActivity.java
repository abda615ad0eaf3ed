/*
 * Acts as a pass-through screen that decodes a JSON call description from its "result" extra and
 * hands it to VirtualNumberAuthContext.callWithType to place the call. The "traceFrom" extra is
 * stored in a static field of VirtualNumberAuthContext first, so the shared context can read it
 * during the call. When parsing fails, the activity just finishes.
 */
package com.lorvonix.biz.cargo.impl.mht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.mht.model.CargoPreBindParams;
import com.lorvonix.biz.cargo.impl.mht.model.MhtRealCallModel;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;

import java.util.List;

/**
 * 真实拨打电话中转Activity
 */
public class VirtualRealCallActivity extends CommonCargoActivity {

    public static Intent buildIntent(Context context, String result, String traceFrom) {
        Intent intent = new Intent(context, VirtualRealCallActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("traceFrom", traceFrom);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra("result");

        MhtRealCallModel callModel = null;
        try {
            // Every exception here is caught. A null parse result throws on the extraParam read
            // and leaves callModel null, so the activity finishes. A null bindParams with a
            // non-null extraParam leaves callModel set, and the call still goes ahead without the
            // copy. traceFrom is stored only when fromJson itself did not throw.
            callModel = JsonUtil.fromJson(result, MhtRealCallModel.class);
            VirtualNumberAuthContext.traceFrom = getIntent().getStringExtra("traceFrom");
            if (callModel.extraParam != null) {
                // A top-level extraParam replaces the one inside bindParams, so callWithType sees
                // it through bindParams.
                callModel.bindParams.extraParam = callModel.extraParam;
            }
        } catch (Exception e) {
            LogUtil.e("error", "json error " + e.getMessage());
        }
        if (callModel == null) {
            finish();
            return;
        }

        call(this, callModel.calledUserId,
                callModel.bizId,
                callModel.cargoId,
                callModel.bizType,
                callModel.fromPage,
                callModel.calledPhones,
                callModel.callerPhone,
                callModel.bindParams,
                callModel.calledChoice);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations disables the transition as this screen leaves the
        // foreground.
        overridePendingTransition(0, 0);
    }

    /**
     * Forwards every argument unchanged to the shared auth context, with the last two arguments
     * fixed to null and true for each call from this activity.
     */
    public void call(Context context,
                     String calledUserId,
                     String bizId,
                     String cargoId,
                     String providerBizType,
                     String fromPage,
                     List<String> calledPhones,
                     String callerPhone,
                     CargoPreBindParams bindParams,
                     int calledChoice) {
        VirtualNumberAuthContext.getContextInstance().callWithType(context, calledUserId, bizId, cargoId,
                providerBizType, fromPage, calledPhones, callerPhone, bindParams, calledChoice,
                null, true);
    }
}
