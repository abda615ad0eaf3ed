/*
 * Relays a tap on the cargo notification to a routed screen and then closes itself. onCreate reads
 * the action extra, then dispatchNtf collapses the status bar, picks a URI from the extras and
 * login state, starts the routed activity when Router returns one, and logs a tap event. Any
 * exception is swallowed and finish runs in the finally block, so the activity never stays open.
 */
package com.lorvonix.biz_cargomatch.util.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import java.lang.reflect.Method;

public class NtfDispatchActivity extends PluginInterceptActivity {
	private static final String TAG = "NtfDispatchActivity";

	/**
	 * Returns a bare explicit intent to this activity with no action extra, so dispatch would only
	 * get as far as collapsing the status bar.
	 */
	public static Intent buildIntent(Context context, Uri params) {
		Intent intent = new Intent(context, NtfDispatchActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			String ntfType = getNtfType();
			dispatchNtf(this, ntfType);
		} catch (Exception e) {
		} finally {
			finish();
		}
	}

	/**
	 * Returns the action extra, null when that extra is missing, or "" when there is no intent.
	 */
	private String getNtfType() {
		if (getIntent() != null) {
			return getIntent().getStringExtra(NotificationViewHelper.COM_YMM_DRIVER_NTF_ACTION);
		}
		return "";
	}

	private void dispatchNtf(Context context, String ntfType) {
		collapseStatusBar(context);

		// Defaults apply only without an intent; with one, a missing string extra becomes null and
		// a missing type becomes 0.
		int type = 0;
		String pushId = "";
		String cargoId = "";
		String jumpUrl = "";
		String homejumpUrl = "";
		String histroyjumpUrl = "";
		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
			pushId = getIntent().getStringExtra("pushId");
			cargoId = getIntent().getStringExtra("cargoId");
			jumpUrl = getIntent().getStringExtra("jumpUrl");
			homejumpUrl = getIntent().getStringExtra("homejumpUrl");
			histroyjumpUrl = getIntent().getStringExtra("histroyjumpUrl");
		}
		switch (ntfType) {
			case NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_CONTENT://首页
				Intent intent;
				if (ApiManager.getImpl(AccountService.class).isLogin(context)) {
					Uri uri = Uri.parse(TextUtils.isEmpty(homejumpUrl) ? "ymm://view/subscribed" : homejumpUrl);
					intent = Router.route(context, uri);
				} else {
					intent = Router.route(context, Uri.parse("ymm://view/login"));
				}
				// A null route starts nothing; the tap event below is tracked either way.
				if (intent != null) {
					startActivity(intent);
				}
				CMModuleHelper.getTracker().tap("fixed_notification_bar", "bar_click")
						.param("cargo_id", cargoId)
						.param("pushid", pushId)
						.param("notification_type", type + "")
						.track();
				break;
			case NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL://货源详情
				// Unlike the other cases, jumpUrl has no fallback when logged in and is parsed as
				// given.
				intent = Router.route(context, ApiManager.getImpl(AccountService.class).isLogin(context) ? Uri.parse(jumpUrl) : Uri.parse("ymm://view/login"));
				if (intent != null) {
					startActivity(intent);
				}
				CMModuleHelper.getTracker().tap("fixed_notification_bar", "cargo_detail")
						.region("cargoList")
						.param("cargo_id", cargoId)
						.param("pushid", pushId)
						.param("notification_type", type + "")
						.track();
				break;
			case NotificationViewHelper.COM_YMM_DRIVER_NOTIFY_ACTION_LIST://推送历史货源列表
				Uri uri;
				if (ApiManager.getImpl(AccountService.class).isLogin(context)) {
					if (TextUtils.isEmpty(histroyjumpUrl)) {
						uri = Uri.parse("ymm://cargomatch/pushedcargoes");
					} else {
						uri = Uri.parse(histroyjumpUrl);
					}
					uri = uri.buildUpon().appendQueryParameter("type", "1").build();
					intent = Router.route(context, uri);
				} else {
					intent = Router.route(context, Uri.parse("ymm://view/login"));
				}
				if (intent != null) {
					startActivity(intent);
				}
				CMModuleHelper.getTracker().tap("fixed_notification_bar", "history_click")
						.param("cargo_id", cargoId)
						.param("pushid", pushId)
						.param("notification_type", type + "")
						.track();
				break;
		}
	}

	/**
	 * Looks up the collapse method by name through reflection on the "statusbar" service: collapse
	 * up to API 16, collapsePanels after. A null service returns early and any failure is printed
	 * and ignored.
	 */
	private static void collapseStatusBar(Context context) {
		try {
			Object statusBarManager = context.getSystemService("statusbar");
			if (statusBarManager == null) {
				return;
			}

			Method method = null;
			if (Build.VERSION.SDK_INT <= 16) {
				method = statusBarManager.getClass().getMethod("collapse");

			} else {
				method = statusBarManager.getClass().getMethod("collapsePanels");
			}
			method.invoke(statusBarManager);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
