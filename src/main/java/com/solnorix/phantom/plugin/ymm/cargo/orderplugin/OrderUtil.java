/*
 * Obtains Fragment instances from the order plugin by calling a named method on its communication
 * service, with one public entry per tab. If the plugin is not yet loaded, it starts an async load
 * and blocks the calling thread until a callback fires or the wait times out. It also exposes a
 * config-center switch whose result is cached in static fields after the first read.
 */
package com.solnorix.phantom.plugin.ymm.cargo.orderplugin;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OrderUtil {
    private static final String TAG = "OrderUtil";
    private static final String PLUGIN_PACKAGE_NAME = "com.solnorix.phantom.plugin.order";
    private static final String SERVICE_NAME = "com.solnorix.phantom.plugin.order/OrderService";
    /**
     * Once set to true, isOrderABOn returns the cached abValue and does not query the config
     * service again.
     */
    private static boolean haveGetABValue = false;
    private static boolean abValue;

    public static Fragment dTabRoamCarWorkbench(Context context) {
        return showFragment(context, "tabRoamCarWorkbenchFragment");
    }

    public static Fragment dTabOrder(Context context) {
        return showFragment(context, "tabOrderFragment");
    }

    public static Fragment dTabCallOrder(Context context) {
        return showFragment(context, "tabOrderCallFragment");
    }

    public static Fragment dTabCallLog(Context context) {
        return showFragment(context, "tabCallLogFragment");
    }

    public static Fragment dTabWorkBenchFragment(Context context) {
        return showFragment(context, "ltlTabWorkbenchFragment");
    }

    public static Fragment sTabOrder(Context context) {
        return showFragment(context, "tabOrderFragment");
    }

    public static Fragment sTabCallOrder(Context context) {
        return showFragment(context, "tabOrderCallFragment");
    }

    /**
     * Returns null when the context is not an Activity, when the service call throws, when the
     * plugin fails to load, or when loading outlasts the wait. The Activity cast is needed because
     * host2PluginContext takes an Activity.
     */
    private static Fragment showFragment(Context outterContext,String methodName) {
        if (outterContext instanceof Activity) {
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(PLUGIN_PACKAGE_NAME)) {
                // The count is 1, so the first callback to fire, success or failure, releases the
                // waiting thread.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // A one-element array lets the anonymous listener store its result in a variable
                // captured from this method.
                Fragment[] fragment = new Fragment[1];
                ApiManager.getImpl(IPluginController.class).loadPluginAsync(PLUGIN_PACKAGE_NAME, new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginId) {
                        Context context = ApiManager.getImpl(IPluginController.class).host2PluginContext( (Activity) outterContext, PLUGIN_PACKAGE_NAME);
                        try {
                            fragment[0] = (Fragment) CommunicationServiceManager.getService(SERVICE_NAME).call(methodName, context);
                        } catch (Exception e) {
                            Ymmlog.w(TAG, "showFragment error " + e.toString());
                        } finally {
                            // Counting down in finally releases the waiter even when the service
                            // call throws.
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginId, String reason) {
                        // A failed load releases the waiter with fragment[0] still null.
                        countDownLatch.countDown();
                        //插件加载失败
                        Ymmlog.w(TAG, "loadCallLogFragment onLoadFail " + pluginId + reason);
                    }
                });
                try {
                    // The boolean returned by await is ignored. After 3000 ms without a callback,
                    // the method goes on and returns whatever fragment[0] holds, which is null if
                    // no callback has run yet.
                    countDownLatch.await(3000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Ymmlog.i(TAG, "showFragment with load plugin :" + fragment[0]);
                return fragment[0];
            } else {
                // When the plugin is already loaded, the fragment is fetched synchronously with no
                // latch.
                Context context = ApiManager.getImpl(IPluginController.class).host2PluginContext( (Activity) outterContext, PLUGIN_PACKAGE_NAME);
                try {
                    Fragment fragment = (Fragment) CommunicationServiceManager.getService(SERVICE_NAME).call(methodName, context);
                    Ymmlog.i(TAG, "showFragment without loaded plugin :" + fragment);
                    return fragment;
                } catch (Exception e) {
                    // After this warning, control falls through to the null return below.
                    Ymmlog.w(TAG, "showFragment error " + e.toString());
                }
            }
        }
        Ymmlog.i(TAG, "showFragment : show null + " + outterContext);
        return null;
    }

    /**
     * The cache flag is set before the service is looked up, so a missing service or a nonzero
     * value is also cached for later calls.
     */
    public static boolean isOrderABOn() {
        if (haveGetABValue) {
            Ymmlog.i(TAG, "isOrderABOn 1:  " + abValue);
            return abValue;
        }
        haveGetABValue = true;
        int value = 0;
        ConfigCenterService mService = ApiManager.getImpl(ConfigCenterService.class);
        if (mService != null) {
            value = mService.getNjConfig("pluginOrderAB_isOrderPlugin", 0);
        }
        // The switch is on only when the service exists and the value is 0. For example, a missing
        // key defaults to 0 and gives true, a stored 1 gives false, and no service gives false.
        abValue = (mService != null && value == 0);
        Ymmlog.i(TAG, "isOrderABOn 2:  " + abValue);
        return abValue;
    }

}
