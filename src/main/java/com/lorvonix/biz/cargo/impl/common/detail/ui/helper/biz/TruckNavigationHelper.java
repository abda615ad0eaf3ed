/*
 * Asks a separately registered communication service whether truck navigation is running, and
 * answers false when that cannot be determined.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

public class TruckNavigationHelper {


    private static final String TAG = "TruckNavigationHelper";


    public static boolean isInNavigation(){
        try{
            IService mService = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.amap/truckNaviPushService");

            if (null != mService) {
                // A null or non-Boolean result throws on the cast, and the catch below then makes
                // the method return false.
                return (boolean) mService.call("isInNavigation");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
}
