/*
 * Turns a call link into an Intent for NormalCallActivity, reading three query values and then
 * moving the Intent's component into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.activity.NormalCallActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class NormalCallParser implements SchemeParser {

    /**
     * These fields are overwritten on each parse call, so a shared instance holds only the values
     * of the latest link.
     */
    String fromPage;

    String cargoId;

    String telPhone;

    public Intent parse(Context context, Uri originUri) {
        fromPage = originUri.getQueryParameter("frompage");
        cargoId = originUri.getQueryParameter("cargoid");
        telPhone = originUri.getQueryParameter("telephone");
        Intent intent = NormalCallActivity.buildIntent(context,fromPage,cargoId,telPhone);
        return replacePackage(intent);
    }

    /**
     * Keeps the target class name but swaps its package for PluginUtil.getPackageName(); an Intent
     * with no explicit component is returned untouched.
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
