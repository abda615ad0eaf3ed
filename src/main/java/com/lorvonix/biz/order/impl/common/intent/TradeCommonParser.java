/*
 * Maps a common-service link onto TradeTransferLoadingActivity. It reads type, opensource,
 * orderId, scene, redirectUrl, remindertype and queryTime from the query and parses the numeric
 * ones with defaults. It then builds the Intent and rewrites its component package to the plugin
 * package. Any exception raised along the way is printed, and the method returns null.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.transferrouter.TradeTransferLoadingActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class TradeCommonParser implements SchemeParser {
    private static final String KEY_TYPE = "type";

    private static final String KEY_SCENE = "scene";

    private static final String KEY_ORDER_ID = "orderId";

    private static final String KEY_REDIRECT_URL = "redirectUrl";

    private static final String KEY_OPEN_SOURCE = "opensource";

    private static final String KEY_REMIND = "remindertype";

    private static final String KEY_TIME = "queryTime";

    @Override
    public Intent parse(Context context, Uri uri) {
        Intent intent = null;
        try {
            // type defaults to 0, while remindertype and queryTime default to -1 when missing or
            // not numeric.
            int type = parseInt(uri.getQueryParameter(KEY_TYPE), 0);
            String openSource = uri.getQueryParameter(KEY_OPEN_SOURCE);
            String orderId = uri.getQueryParameter(KEY_ORDER_ID);
            String scene = uri.getQueryParameter(KEY_SCENE);
            String redirectUrl = uri.getQueryParameter(KEY_REDIRECT_URL);
            int remindertype = parseInt(uri.getQueryParameter(KEY_REMIND), -1);
            long queryTime = parseLong(uri.getQueryParameter(KEY_TIME), -1);
            // The string parameters are passed through as read, so each may be null when its key
            // is absent from the link.
            intent = replacePackage(TradeTransferLoadingActivity.buildIntent(context, type, openSource, orderId, scene, remindertype, queryTime, redirectUrl));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return intent;
    }


    private static int parseInt(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Long.valueOf returns a boxed Long that is unboxed on return; a null input also throws
     * NumberFormatException and so yields the default.
     */
    private static long parseLong(String str, long defaultValue) {
        try {
            return Long.valueOf(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Keeps the target class name but swaps the package for PluginUtil.getPackageName(). The same
     * Intent object is modified and returned. An Intent with no explicit component comes back
     * untouched.
     */
    public static Intent replacePackage(Intent intent) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String pkg = PluginUtil.getPackageName();
            ComponentName newName = new ComponentName(pkg, componentName.getClassName());
            intent.setComponent(newName);
        }
        return intent;
    }

}
