/*
 * Acts as a pass-through screen that collects call details from intent extras, starts
 * VirtualNumberAuthContext.preContact with them, and then logs what it received. bizType is kept
 * in the request object only for the log line. preContact receives the called id, bizId as a long,
 * fromPage, and the trace, scene, rule and suggest values.
 */
package com.lorvonix.biz.cargo.impl.mht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.mht.model.CallPreSchemaRequest;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 虚拟拨打电话中转Activity
 */
public class VirtualRouteActivity extends CommonCargoActivity {
    private static final String TAG = "VirtualRouteActivity";

    /**
     * Each argument goes into an extra under its own name, except isSuggest, which is stored under
     * "suggest-cargo". onCreate must read the same keys.
     */
    public static Intent buildIntent(Context context, String bizType, String bizId, String calledId, String fromPage,
                                     String traceFrom, String clientSceneCode, String playRuleCode, boolean isSuggest) {
        Intent intent = new Intent(context, VirtualRouteActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("calledId", calledId);
        intent.putExtra("bizId", bizId);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("traceFrom", traceFrom);
        intent.putExtra("clientSceneCode", clientSceneCode);
        intent.putExtra("playRuleCode", playRuleCode);
        intent.putExtra("suggest-cargo", isSuggest);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CallPreSchemaRequest callModel = new CallPreSchemaRequest();
        callModel.bizType = getIntent().getStringExtra("bizType");
        callModel.bizId = getIntent().getStringExtra("bizId");
        callModel.calledId = getIntent().getStringExtra("calledId");
        callModel.fromPage = getIntent().getStringExtra("fromPage");
        String traceFrom = getIntent().getStringExtra("traceFrom");
        String clientSceneCode = getIntent().getStringExtra("clientSceneCode");
        String playRuleCode = getIntent().getStringExtra("playRuleCode");
        // A missing flag defaults to false.
        boolean suggestCargo = getIntent().getBooleanExtra("suggest-cargo", false);

        // bizId is converted with NumberUtil.getLong. The two null arguments and the true flag are
        // fixed for every launch from here.
        VirtualNumberAuthContext.getContextInstance().preContact(this, callModel.calledId, NumberUtil.getLong(callModel.bizId),
                callModel.fromPage, null, traceFrom, clientSceneCode, playRuleCode, null, true,
                suggestCargo);
        // Writes the four request fields comma-separated after the tag, for example
        // "VirtualRouteActivity=a,1,2,p" for bizType a, bizId 1, calledId 2 and fromPage p.
        Ymmlog.i(TAG, "VirtualRouteActivity=" + callModel.bizType
                + "," + callModel.bizId
                + "," + callModel.calledId
                + "," + callModel.fromPage);
    }

}
