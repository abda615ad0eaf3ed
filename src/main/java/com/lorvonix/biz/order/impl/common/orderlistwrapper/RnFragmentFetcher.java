/*
 * Static helpers that look up a named service through CommunicationServiceManager and call its
 * methods by string name, passing a single-element argument array. Failures are caught and
 * printed, so callers get null for a fragment or false for a downgrade instead of an exception.
 */
package com.lorvonix.biz.order.impl.common.orderlistwrapper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class RnFragmentFetcher {

    private static IService getRnService() {
        IService service = CommunicationServiceManager.getService("com.lorvonix.biz.cargo.rn.service/RNService");
        return service;
    }

    private static Fragment getHostFragment(Bundle bundle, String name, String method) {
        Fragment fragment = null;
        try {
            IService service = CommunicationServiceManager.getService(name);
            // A null service, a failing call or a result that is not a Fragment is caught as a
            // Throwable, and the method returns null.
            fragment = (Fragment) service.call(method, new Object[]{bundle});
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public static boolean needDownGrade(String alias) {
        IService rnService = getRnService();
        boolean isDowngrade = false;
        try {
            // A null result fails when unboxed, and that exception is caught here too, so any
            // failure reads as no downgrade.
            isDowngrade = (Boolean) rnService.call("needDowngrade", new Object[]{alias});

        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.F("needDownGrade", e.getMessage());
        }
        return isDowngrade;
    }

    public static Fragment getRNFragment(Bundle bundle) {
        return getHostFragment(bundle, "com.lorvonix.biz.cargo.rn.service/RNService", "getRNFragment");
    }

    /**
     * The wrapper treats a null result here as RN unavailable and shows the native list instead.
     */
    public static Fragment getXRayRNFragment(Bundle bundle) {
        try {
            return getHostFragment(bundle, "com.lorvonix.biz.cargo.rn.service/RNService", "getXRayRNFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
