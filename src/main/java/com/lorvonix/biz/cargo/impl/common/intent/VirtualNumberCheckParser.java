/*
 * Opens the virtual number push dialog with a fixed true argument, ignoring the link's parameters,
 * and moves the Intent's component into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class VirtualNumberCheckParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri originUri) {
        return replacePackage(VirtualNumberPushDialogActivity.buildIntent(context,true));
    }

    /**
     * Keeps the class name and replaces the package with PluginUtil.getPackageName(); an Intent
     * without an explicit component is returned unchanged.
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
