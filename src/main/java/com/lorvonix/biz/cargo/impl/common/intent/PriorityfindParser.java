/*
 * Opens the priority-order cargo dialog activity without reading any of the link's query values,
 * and moves the built Intent into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.common.driver.ui.PriorityfindActivity;
import com.lorvonix.lib.scheme.SchemeParser;

/**
 * 优先接单货源弹窗
 */
public class PriorityfindParser implements SchemeParser {

    private static final String ID="id";
    @Override
    public Intent parse(Context context, Uri originUri) {
        Intent intent = PriorityfindActivity.buildIntent(context);

        return replacePackage(intent);
    }

    private static Intent replacePackage(Intent intent) {
        ComponentName oldCn = intent.getComponent();
        if (null == oldCn) {
            return intent;
        }

        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), oldCn.getClassName()));
        // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and hands it the new
        // Intent instead of stacking a second copy; these flags are set only when the Intent has a
        // component.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
