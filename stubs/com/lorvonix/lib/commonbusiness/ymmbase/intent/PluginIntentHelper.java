// Stand-in for the plug-in framework's class com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper:
// the host wraps an intent meant for a plug-in screen in an outer intent (under EXTRA_WRAPPED) to send
// it through its own components; this tells such intents apart and takes the inner one out.
package com.lorvonix.lib.commonbusiness.ymmbase.intent;

import android.content.Intent;

public final class PluginIntentHelper {
    public static final String EXTRA_WRAPPED = "plugin_wrapped_intent";

    private PluginIntentHelper() {
    }

    public static boolean isWrapped(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_WRAPPED);
    }

    public static Intent unwrapIntent(Intent intent) {
        Intent inner = isWrapped(intent) ? (Intent) intent.getParcelableExtra(EXTRA_WRAPPED) : null;
        return inner != null ? inner : intent;
    }
}
