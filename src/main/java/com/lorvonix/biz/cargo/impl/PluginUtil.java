/*
 * Resolves this plugin's package name from the client role and caches it. Also decides whether an
 * activity is the host app's main screen by matching the host package to one expected activity
 * simple name.
 */
package com.lorvonix.biz.cargo.impl;

import android.app.Activity;

public class PluginUtil {
    public static final String PKG_NAME_APP_CONSIGNOR = "com.fentadex.logistics.consignor";
    public static final String PKG_NAME_APP_DRIVER = "com.fentadex.logistics";


    public static final boolean IS_PLUGIN = true;


    public static final String PKG_NAME_CONSIGNOR = "com.solnorix.phantom.plugin.ymm.cargo";
    public static final String PKG_NAME_DRIVER = "com.solnorix.phantom.plugin.ymm.cargo";


    /**
     * The cache is filled on the first getPackageName call and then never changes for the process.
     */
    private static String sCache;

    public static String getPackageName() {
        if (sCache != null) {
            return sCache;
        }
        boolean isDriver = ClientUtil.isDriverClient();
        if (isDriver) {
            sCache = PKG_NAME_DRIVER;
        } else {
            sCache = PKG_NAME_CONSIGNOR;
        }
        return sCache;
    }

    public static boolean isMainPage(Activity activity) {
        // A null activity gives an empty name, which matches no expected class, so the result is
        // false.
        String cls = activity == null ? "" : activity.getClass().getSimpleName();
        // Each known host package maps to one activity simple name. Any other host package returns
        // false.
        if(PKG_NAME_APP_CONSIGNOR.equals(PluginCargoContextUtil.get().getPackageName())){
            return cls.equals("ConsignorMainTabsActivity");
        }
        if("com.wlqq4consignor".equals(PluginCargoContextUtil.get().getPackageName())){
            return cls.equals("HomeActivity");
        }
        if(PKG_NAME_APP_DRIVER.equals(PluginCargoContextUtil.get().getPackageName())){
            return cls.equals("CarrierMainActivity");
        }
        if("com.solnorix".equals(PluginCargoContextUtil.get().getPackageName())){
            return cls.equals("HomeActivity");
        }
        return false;
    }

}
