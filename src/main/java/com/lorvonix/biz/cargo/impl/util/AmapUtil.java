/*
 * Makes sure a map plugin is loaded before it is used. loadAmapPlugin checks whether the
 * address-search plugin is loaded and loads it asynchronously if it is not. It then routes to the
 * plugin's address search screen, whose result goes back to the given fragment, and a load failure
 * is only logged to monitoring. loadMAPPlugin does the same check-and-load for a second plugin
 * package, but it reports success or failure to a caller callback instead of navigating.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class AmapUtil {


    /**
     * Package name of the plugin handled by loadMAPPlugin.
     */
    public static final String MAP_PLUGIN_PACKAGE = "com.solnorix.phantom.plugin.ymm.map";

    public static void loadAmapPlugin(Fragment fragment, String injectCity, String injectArea) {
        if (!TextUtils.isEmpty("com.solnorix.phantom.plugin.amap")){
            // If the plugin is already loaded, navigation happens at once on the calling thread.
            // Otherwise it happens later, inside onLoadFinish.
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.amap")) {
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.amap", new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String path) {
                        jumpUrl(fragment, injectCity, injectArea);
                    }

                    @Override
                    public void onLoadFail(String pkg, String error) {
                        // On failure the user is not navigated and the caller gets no signal. Only
                        // a monitor error entry with the package and error text is queued.
                        YmmLogger.monitorLog()
                                .model("cargo")
                                .scenario("emptyTruck")
                                .param("method", "startActivity")
                                .param("result", "HCBMap onLoadFail:" + pkg + error)
                                .error()
                                .enqueue();
                    }
                });
            } else {
                jumpUrl(fragment, injectCity, injectArea);
            }

        } else {
            jumpUrl(fragment, injectCity, injectArea);
        }


    }


    /**
     * Builds the route URI from fixed query parameters, adds city and area only when they are
     * non-empty, and always ends with a source parameter. For example, with the city set and the
     * area empty, only injectCity is added before source.
     */
    private static void jumpUrl(Fragment fragment, String injectCity, String injectArea) {
        StringBuilder packageUrl = new StringBuilder();
        packageUrl.append("wlqq://activity/nav_search_address?_module_=amap&_module_min_vc_=30600&searchType=load&addressType=1");
        if (!TextUtils.isEmpty(injectCity)) {
            packageUrl.append("&injectCity=").append(injectCity);
        }
        if (!TextUtils.isEmpty(injectArea)) {
            packageUrl.append("&injectArea=").append(injectArea);
        }
        packageUrl.append("&" + "source" + "=").append("empty_truck");
        Intent intent = Router.route(PluginCargoContextUtil.get(), Uri.parse(packageUrl.toString()));
        // Starts the routed intent for a result with request code 0 through the plugin controller,
        // with the fragment as the target of the result.
        ApiManager.getImpl(IPluginController.class).startActivityForResult(fragment, intent, 0);
    }

    /**
     * The callback may be null, in which case the call only triggers the load. When the plugin is
     * already loaded, onFinish runs at once on the caller's thread; otherwise it runs from the
     * load listener.
     */
    public static void loadMAPPlugin(LoadPluginCallback listener) {
        boolean hasCodePlugin = ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(MAP_PLUGIN_PACKAGE);
        if (!hasCodePlugin) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(MAP_PLUGIN_PACKAGE, new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String s) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }

                @Override
                public void onLoadFail(String s, String s1) {
                    Ymmlog.w("Map Plugin ", " load fail ");
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }


    public interface LoadPluginCallback {

        void onFinish();

        void onFail();

    }
}
