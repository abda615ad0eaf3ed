/*
 * Activity that does no UI work of its own. onCreate reads the from-page, cargo id and phone that
 * buildIntent stored, passes them to normalCall on the VirtualNumberAuthContext instance, and
 * finishes.
 */
package com.lorvonix.biz.cargo.impl.mht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.mb.cargomatch.old.CommonCargoActivity;

/**
 * Relay page of the normal-call schema: dials the shipper's own number and closes.
 */
public class NormalCallActivity extends CommonCargoActivity {
    private static final String EXTRA_FROM_PAGE = "fromPage";
    private static final String EXTRA_CARGO_ID = "cargoId";
    private static final String EXTRA_TEL_PHONE = "telPhone";

    /**
     * All extras are strings, cargoId included. onCreate turns cargoId into a long with
     * NumberUtil.getLong.
     */
    public static Intent buildIntent(Context context, String fromPage, String cargoId, String telPhone) {
        return new Intent(context, NormalCallActivity.class)
                .putExtra(EXTRA_FROM_PAGE, fromPage)
                .putExtra(EXTRA_CARGO_ID, cargoId)
                .putExtra(EXTRA_TEL_PHONE, telPhone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        VirtualNumberAuthContext.getContextInstance().normalCall(
                NumberUtil.getLong(intent.getStringExtra(EXTRA_CARGO_ID)),
                intent.getStringExtra(EXTRA_TEL_PHONE),
                intent.getStringExtra(EXTRA_FROM_PAGE), null);
        // Closes straight after handing off; nothing here waits for the outcome of normalCall.
        finish();
    }
}
