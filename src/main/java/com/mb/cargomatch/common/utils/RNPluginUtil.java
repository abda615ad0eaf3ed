/*
 * Gives an IRNService to a ServiceCallBack. If the plugin "com.solnorix.phantom.plugin.ymm.rn" is
 * not loaded yet, it is first loaded asynchronously through IPluginController. When the plugin is
 * already loaded, the callback runs before getRNService returns; otherwise it runs from the load
 * listener. Each reported outcome calls either onServiceGet or onServiceGetFailed. A missing
 * service implementation is reported as a failure, just like a failed load.
 */
package com.mb.cargomatch.common.utils;

import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;

public class RNPluginUtil {

    public static void getRNService(ServiceCallBack callBack) {
        if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.ymm.rn")) {
            IRNService rnService = ApiManager.getImpl(IRNService.class);
            if (rnService != null) {
                callBack.onServiceGet(rnService);
            } else {
                callBack.onServiceGetFailed("服务获取失败");
            }
            return;
        }
        ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.rn", new IPluginController.OnPluginLoadListener() {
            @Override
            public void onLoadFinish(String pluginName) {
                // Load events that name another plugin are ignored and leave the callback
                // uncalled.
                if ("com.solnorix.phantom.plugin.ymm.rn".equals(pluginName)) {
                    IRNService rnService = ApiManager.getImpl(IRNService.class);
                    if (rnService != null) {
                        callBack.onServiceGet(rnService);
                    } else {
                        callBack.onServiceGetFailed("服务获取失败");
                    }
                }
            }

            @Override
            public void onLoadFail(String pluginName, String errorInfo) {
                Ymmlog.d("RNPluginUtil", "loadRNPlugin  load failed s=" + pluginName);
                if ("com.solnorix.phantom.plugin.ymm.rn".equals(pluginName)) {
                    // The toast appears only in debug builds, but the failure callback fires in
                    // every build.
                    if (BuildConfigUtil.isDebug()) {
                        ToastUtil.showToast(ContextUtil.get(), pluginName + " 插件加载失败");
                    }
                    callBack.onServiceGetFailed(pluginName + " 插件加载失败");
                }
            }
        });
    }

    /**
     * RN 服务获取结果回调
     */
    public interface ServiceCallBack {
        void onServiceGet(IRNService service);

        void onServiceGetFailed(String message);
    }

    /**
     * No-op implementation, so callers can override only the method they need.
     */
    public static class SimpleServiceCallBack implements ServiceCallBack{

        @Override
        public void onServiceGet(IRNService service) {

        }

        @Override
        public void onServiceGetFailed(String message) {

        }
    }

}
