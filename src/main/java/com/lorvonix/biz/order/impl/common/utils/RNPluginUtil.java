/*
 * Obtains the IRNService from the plugin named by PLUGIN_YMM_RN, loading that plugin first if
 * needed, and reports the outcome through a ServiceCallBack. When the plugin is already loaded,
 * the callback runs synchronously before getRNService returns. Otherwise it runs from the plugin
 * controller's load listener.
 */
package com.lorvonix.biz.order.impl.common.utils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;

public class RNPluginUtil {
    public final static String PLUGIN_YMM_RN = "com.solnorix.phantom.plugin.ymm.rn";

    public static void getRNService(ServiceCallBack callBack) {
        AppMethodBeat.i(204111);
        // In the already-loaded path, the service lookup and the callback both happen on the
        // calling thread with no load step.
        if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(PLUGIN_YMM_RN)) {
            IRNService rnService = ApiManager.getImpl(IRNService.class);
            if (rnService != null) {
                callBack.onServiceGet(rnService);
            } else {
                callBack.onServiceGetFailed("服务获取失败");
            }
            AppMethodBeat.o(204111);
            return;
        }

        ApiManager.getImpl(IPluginController.class).loadPluginAsync(PLUGIN_YMM_RN, new IPluginController.OnPluginLoadListener() {
            @Override
            public void onLoadFinish(String packageName) {
                AppMethodBeat.i(204109);
                // Load events for other package names are ignored, so the callback fires only for
                // this plugin.
                if (PLUGIN_YMM_RN.equals(packageName)) {

                    IRNService rnService = ApiManager.getImpl(IRNService.class);
                    if (rnService != null) {
                        callBack.onServiceGet(rnService);
                    } else {
                        callBack.onServiceGetFailed("服务获取失败");
                    }
                }
                AppMethodBeat.o(204109);
            }

            @Override
            public void onLoadFail(String packageName, String errorMsg) {
                AppMethodBeat.i(204110);
                // Every load failure is logged. A toast appears only in debug builds, and the
                // failure callback fires only for this plugin's package.
                Ymmlog.d("RNPluginUtil", "loadRNPlugin  load failed s=" + packageName);
                if (PLUGIN_YMM_RN.equals(packageName)) {
                    if (BuildConfigUtil.isDebug()) {
                        ToastUtil.showToast(ContextUtil.get(), packageName + " " + "插件加载失败");
                    }
                    callBack.onServiceGetFailed(packageName + " " + "插件加载失败");

                }
                AppMethodBeat.o(204110);
            }
        });
        AppMethodBeat.o(204111);
    }

    public interface ServiceCallBack {
        void onServiceGet(IRNService rnService);

        void onServiceGetFailed(String errMsg);
    }

    /**
     * No-op implementation, so callers override only the method they need.
     */
    public static class SimpleServiceCallBack implements ServiceCallBack {

        @Override
        public void onServiceGet(IRNService rnService) {

        }

        @Override
        public void onServiceGetFailed(String errMsg) {

        }
    }

}
