/*
 * Handles a tap on the ongoing notification and then finishes at once, without showing any UI of
 * its own. It collapses the status bar, routes to a page chosen by the extra_ntf_action value, and
 * logs a tap event. onCreate passes the action from getNtfType to dispatchNtf and swallows any
 * Exception, so finish still runs. A user who is not logged in is sent to the login page instead
 * of the target.
 */
package com.mb.cargomatch.common.push.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import java.lang.reflect.Method;

public class NtfDispatchActivity extends PluginInterceptActivity {

    private static final String TAG = "NtfDispatchActivity";

    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, NtfDispatchActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            dispatchNtf(this, getNtfType());
        } catch (Exception exception) {
        } finally {
            finish();
        }
    }

    /**
     * Returns the action extra, or an empty string when there is no intent. An intent without the
     * extra gives null; the switch in dispatchNtf then throws, and onCreate catches it.
     */
    private String getNtfType() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(NotificationViewHelper.COM_YMM_DRIVER_NTF_ACTION);
        }
        return "";
    }

    private void dispatchNtf(Context context, String ntfType) {
        // Collapsing first closes the notification shade so the routed page can be seen.
        collapseStatusBar(context);
        Intent intent = null;
        int type = 0;
        String pushId = "";
        String cargoId = "";
        String jumpUrl = "";
        String homeJumpUrl = "";
        String histroyJumpUrl = "";
        // Missing extras leave type at 0 and the string fields null, and the tracking params then
        // carry those values.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            pushId = getIntent().getStringExtra("pushId");
            cargoId = getIntent().getStringExtra("cargoId");
            jumpUrl = getIntent().getStringExtra("jumpUrl");
            homeJumpUrl = getIntent().getStringExtra("homejumpUrl");
            histroyJumpUrl = getIntent().getStringExtra("histroyjumpUrl");
        }
        switch (ntfType) {
            case NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_LIST:
                if (ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    // Logged-in users go to the history URL, or to the push message page with
                    // source=7 when that URL is empty.
                    intent = Router.route(context, Uri.parse(TextUtils.isEmpty(histroyJumpUrl) ? "ymm://cargomatch/pushmessagepage?source=7" : histroyJumpUrl));
                } else {
                    intent = Router.route(context, Uri.parse("ymm://view/login"));
                }
                if (intent != null) {
                    startActivity(intent);
                }
                // The event is tracked whether or not a route was found; type is sent as a string.
                CMModuleHelper.getTracker().tap("fixed_notification_bar", "history_click").param("cargo_id", cargoId).param("pushid", pushId).param("notification_type", type + "").track();
                break;
            case NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL:
                if (ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    // Detail has no fallback: jumpUrl is parsed as given.
                    intent = Router.route(context, Uri.parse(jumpUrl));
                } else {
                    intent = Router.route(context, Uri.parse("ymm://view/login"));
                }
                if (intent != null) {
                    startActivity(intent);
                }
                CMModuleHelper.getTracker().tap("fixed_notification_bar", "cargo_detail").region("cargoList").param("cargo_id", cargoId).param("pushid", pushId).param("notification_type", type + "").track();
                break;
            case NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT:
                if (ApiManager.getImpl(AccountService.class).isLogin(context)) {
                    // Falls back to the subscribed page when homeJumpUrl is empty.
                    intent = Router.route(context, Uri.parse(TextUtils.isEmpty(homeJumpUrl) ? "ymm://view/subscribed" : homeJumpUrl));
                } else {
                    intent = Router.route(context, Uri.parse("ymm://view/login"));
                }
                if (intent != null) {
                    startActivity(intent);
                }
                CMModuleHelper.getTracker().tap("fixed_notification_bar", "bar_click").param("cargo_id", cargoId).param("pushid", pushId).param("notification_type", type + "").track();
                break;
        }
    }

    /**
     * Collapses the notification panel by reflection on the statusbar system service: it calls
     * collapse on API 16 and below and collapsePanels above. A missing service returns quietly,
     * and any reflection failure is only printed.
     */
    private static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            if (statusBarService == null) {
                return;
            }
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
