/*
 * Resolves the package name that the cargo code reports, and tells whether an activity is the host
 * app's main page.
 */
package com.mb.cargomatch.common.utils;

import android.app.Activity;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ClientUtil;

public class PluginUtil {

	public static final boolean IS_PLUGIN = true;

	public static final String PKG_NAME_APP_DRIVER = "com.fentadex.logistics";
	public static final String PKG_NAME_APP_CONSIGNOR = "com.fentadex.logistics.consignor";
	public static final String PKG_NAME_DRIVER = "com.solnorix.phantom.plugin.ymm.cargo";
	public static final String PKG_NAME_CONSIGNOR = "com.solnorix.phantom.plugin.ymm.cargo";
	/**
	 * Holds the first result of getPackageName and is never cleared, so a later change in client
	 * type is not picked up.
	 */
	private static String sCache;

	public static String getPackageName() {
		if (sCache != null) {
			return sCache;
		}

		// With IS_PLUGIN fixed to true, the driver and consignor paths both take the plugin
		// constants.
		if (ClientUtil.isDriverClient()) {
			if (IS_PLUGIN) {
				sCache = PKG_NAME_DRIVER;
			} else {
				sCache = PKG_NAME_APP_DRIVER;
			}
		} else {
			if (IS_PLUGIN) {
				sCache = PKG_NAME_CONSIGNOR;
			} else {
				sCache = PKG_NAME_APP_CONSIGNOR;
			}
		}

		return sCache;
	}

	public static boolean isMainPage(Activity activity){
		String activityName;
		// A null activity becomes an empty name, which matches none of the expected names, so the
		// result is false.
		if(activity == null){
			activityName = "";
		} else {
			activityName = activity.getClass().getSimpleName();
		}
		// The host's package name decides which activity simple name counts as the main page; an
		// unlisted package gives false.
		if(PKG_NAME_APP_CONSIGNOR.equals(PluginCargoContextUtil.get().getPackageName())){
			return activityName.equals("ConsignorMainTabsActivity");
		} else if("com.wlqq4consignor".equals(PluginCargoContextUtil.get().getPackageName())){
			return activityName.equals("HomeActivity");
		} else if(PKG_NAME_APP_DRIVER.equals(PluginCargoContextUtil.get().getPackageName())){
			return activityName.equals("CarrierMainActivity");
		} else if("com.solnorix".equals(PluginCargoContextUtil.get().getPackageName())){
			return activityName.equals("HomeActivity");
		}
		return false;
	}

}
