/*
 * Plugin Application that forwards each lifecycle callback to an ApplicationDelegate, each time
 * after the superclass handles it first. The delegate is created in the constructor, so it already
 * exists when attachBaseContext runs. onCreate records launch time, publishes this application
 * through PluginCargoContextUtil for code that needs the plugin Context, runs the delegate, then
 * registers the record-upload listener.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptApplication;
import com.solnorix.phantom.plugin.ymm.cargo.delegate.ApplicationDelegate;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.record.RecordHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.util.PluginLaunchTimeUtil;

public class PluginApplication extends PluginInterceptApplication {
    private ApplicationDelegate mApplicationDelegate;

    public PluginApplication() {
        AppMethodBeat.i(240917);
        mApplicationDelegate = new ApplicationDelegate();
        AppMethodBeat.o(240917);
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppMethodBeat.i(240918);
        super.attachBaseContext(base);
        // Called after super so the base context is already attached; the delegate gets this
        // Application rather than the raw base.
        mApplicationDelegate.attachBaseContext(this);
        AppMethodBeat.o(240918);
    }

    @Override
    public void onCreate() {
        AppMethodBeat.i(240919);
        super.onCreate();
        PluginLaunchTimeUtil.INSTANCE.init(this);
        // Must run before the delegate and any remote service call that reads
        // PluginCargoContextUtil.get().
        PluginCargoContextUtil.set(this, this);
        mApplicationDelegate.onCreate();
        RecordHelper recordHelper = new RecordHelper();
        recordHelper.addRecordUploadListener();
        AppMethodBeat.o(240919);
    }

    @Override
    public void onTerminate() {
        AppMethodBeat.i(240920);
        super.onTerminate();
        mApplicationDelegate.onTerminate();
        AppMethodBeat.o(240920);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppMethodBeat.i(240921);
        super.onConfigurationChanged(newConfig);
        mApplicationDelegate.onConfigurationChanged(newConfig);
        AppMethodBeat.o(240921);
    }

    @Override
    public void onLowMemory() {
        AppMethodBeat.i(240922);
        super.onLowMemory();
        mApplicationDelegate.onLowMemory();
        AppMethodBeat.o(240922);
    }

    @Override
    public void onTrimMemory(int level) {
        AppMethodBeat.i(240923);
        super.onTrimMemory(level);
        mApplicationDelegate.onTrimMemory(level);
        AppMethodBeat.o(240923);
    }
}
