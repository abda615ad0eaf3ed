/*
 * Maps any URI to the voice input activity and ignores the URI's path and query. The built intent
 * then has its component package replaced with the plugin package, so the class is looked up
 * there.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.VoiceInputActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class VoiceParser implements SchemeParser {

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(224019);
        Intent intent = VoiceInputActivity.buildIntent(context);
        intent = replacePackage(intent);
        AppMethodBeat.o(224019);
        return intent;
    }

    /**
     * Only explicit intents are changed: the class name stays and the package becomes
     * PluginUtil.getPackageName(). A null component returns the same intent untouched.
     */
    private static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(224020);
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(224020);
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        AppMethodBeat.o(224020);
        return intent;
    }

}
