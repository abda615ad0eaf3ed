/*
 * Builds the VirtualRealCallActivity Intent from the param and traceFrom query values and moves
 * its component into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualRealCallActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class VirtualFireParser implements SchemeParser{

    String param;

    String traceFrom;

    public Intent parse(Context context, Uri originUri) {
        param = originUri.getQueryParameter("param");
        // getQueryParameter matches names exactly, so this mixed-case key finds traceFrom but not
        // tracefrom.
        traceFrom = originUri.getQueryParameter("traceFrom");
        Intent intent = VirtualRealCallActivity.buildIntent(context,param,traceFrom);
        return replacePackage(intent);
    }

    /**
     * Replaces the package with PluginUtil.getPackageName() and keeps the class name; an Intent
     * without a component is returned unchanged.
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
