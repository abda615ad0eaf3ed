/*
 * Forwards the host application's lifecycle callbacks for the cargo plugin. attachBaseContext
 * stores the context, and onCreate builds the common, cargo and order initializers with it and
 * runs them in that order between launch-timing log calls. The other callbacks only write a debug
 * log.
 */
package com.solnorix.phantom.plugin.ymm.cargo.delegate;

import android.content.Context;
import android.content.res.Configuration;

import com.solnorix.phantom.plugin.ymm.cargo.AppLaunchLogger;
import com.solnorix.phantom.plugin.ymm.cargo.initializer.CargoInitializer;
import com.solnorix.phantom.plugin.ymm.cargo.initializer.CommonInitializer;
import com.solnorix.phantom.plugin.ymm.cargo.initializer.IInitializer;
import com.solnorix.phantom.plugin.ymm.cargo.initializer.OrderInitializer;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDelegate implements IApplicationDelegate {
    private static final String TAG = "货源插件 ApplicationDelegate ";

    /**
     * Set by attachBaseContext. onCreate hands it to every initializer, so attachBaseContext must
     * run first or they all receive null.
     */
    private Context context;

    @Override
    public void attachBaseContext(Context base) {
        Ymmlog.d(TAG, " attachBaseContext ");
        this.context = base;
    }

    @Override
    public void onCreate() {
        Ymmlog.d(TAG, " onCreate start");
        AppLaunchLogger.getInstance().logAppCreateStart();
        List<IInitializer> list = new ArrayList<>();
        list.add(new CommonInitializer(context));
        list.add(new CargoInitializer(context));
        list.add(new OrderInitializer(context));
        // The init calls run one after another on the caller's thread, and the finish log is
        // written only after all three return.
        for (IInitializer iInitializer : list) {
            iInitializer.init();
        }
        AppLaunchLogger.getInstance().logAppCreateFinish();
        Ymmlog.d(TAG, " onCreate finished ");
    }

    @Override
    public void onTerminate() {
        Ymmlog.d(TAG, " onTerminate ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Ymmlog.d(TAG, " onConfigurationChanged ");
    }

    @Override
    public void onLowMemory() {
        Ymmlog.d(TAG, " onLowMemory ");
    }

    @Override
    public void onTrimMemory(int level) {
        Ymmlog.d(TAG, " onTrimMemory ");
    }

}
