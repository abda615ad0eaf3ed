package com.lorvonix.biz.cargo.impl.mht.state.sendCargo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;

/**
 * Opens cargo publishing for a shipper who came from the privacy-number authorisation.
 */
public class SendCargoUtil {
    /** Same values as VirtualNumberAuthContext.PAGE_CARGO_LIST / PAGE_CARGO_DETAIL. */
    public static final int PAGE_CARGO_LIST = 1;
    public static final int PAGE_CARGO_DETAIL = 2;

    private static final SendCargoUtil INSTANCE = new SendCargoUtil();

    public static SendCargoUtil getContextInstance() {
        return INSTANCE;
    }

    public void sendCargo(Context context) {
        sendCargo(context, 0, 0);
    }

    /**
     * @param enterSource          the delivery source page of the publish flow
     * @param shortTitleOrDrawable how the host shows its entry; publishing does not depend on it
     */
    public void sendCargo(Context context, int enterSource, int shortTitleOrDrawable) {
        Bundle bundle = new Bundle();
        bundle.putInt("deliverySourcePage", enterSource);
        Intent intent = ConsignorCargoIntentBuilder.get().post(context, bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
