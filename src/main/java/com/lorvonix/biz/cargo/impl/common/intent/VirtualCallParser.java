/*
 * Turns a virtual call link into a VirtualCallActivity Intent, reading four query values and
 * moving the component into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualCallActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class VirtualCallParser implements SchemeParser {

    /**
     * Each field is overwritten on every parse call and holds the latest link's value.
     */
    String calledId;
    String bizId;
    String fromPage;
    String bizType;

    public Intent parse(Context context, Uri originUri) {
        calledId = originUri.getQueryParameter("calledid");
        bizId = originUri.getQueryParameter("bizid");
        fromPage = originUri.getQueryParameter("frompage");
        bizType = originUri.getQueryParameter("biztype");

        // The builder takes bizId before calledId, the reverse of the order they are read in, so
        // the arguments must stay in this order.
        Intent intent = VirtualCallActivity.buildIntent(context,
                bizId,
                calledId,
                fromPage,
                bizType);
        return replacePackage(intent);
    }

    /**
     * Swaps only the package of an explicit component and keeps the class; with no component the
     * Intent is returned as is.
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
