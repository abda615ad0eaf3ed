/*
 * Builds the Intent for the deposit dialog activity from the cargoid and referpage query values,
 * then moves its component into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.common.cargo.PaymentDepositDialogActivity;
import com.lorvonix.lib.scheme.SchemeParser;

/**
 * 保证金支持弹窗
 */
public class PaymentDepositParser implements SchemeParser {

    /**
     * Set from the link on every parse call and passed straight to the activity builder; a missing
     * parameter arrives there as null.
     */
    private String cargoId;
    private String referPage;

    public static final String KEY_CARGO_ID = "cargoid";
    public static final String KEY_REFER_PAGE = "referpage";

    @Override
    public Intent parse(Context context, Uri originUri) {
        cargoId = originUri.getQueryParameter(KEY_CARGO_ID);
        referPage = originUri.getQueryParameter(KEY_REFER_PAGE);
        Intent intent = PaymentDepositDialogActivity.buildIntent(context, cargoId, referPage);
        return replacePackage(intent);
    }

    /**
     * Rebuilds the ComponentName from the plugin package and the original class name, so
     * PaymentDepositDialogActivity keeps its class but gains PluginUtil's package; without a
     * component nothing changes.
     */
    private static Intent replacePackage(Intent intent) {
        ComponentName oldCn = intent.getComponent();
        if (null == oldCn) {
            return intent;
        }

        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), oldCn.getClassName()));
        return intent;
    }
}
