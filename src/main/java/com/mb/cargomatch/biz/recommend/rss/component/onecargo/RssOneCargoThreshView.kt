/*
 * Hosts RssOneCargoRNView as a Flutter platform view and reports its size changes and first layout
 * back to Flutter as events. init builds the context the view needs, creates the view and hooks a
 * size callback that sends dp values only when the height changes. It queues a one-time
 * "single_cargo_init_finished" event, then applies the initial "data" map. Later pushes arrive
 * through onRefresh, and setRefresh is the shared path: it stores switchStatus in shared
 * preferences and tells the view to refresh.
 */
package com.mb.cargomatch.biz.recommend.rss.component.onecargo

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.api.ext.IExtension
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.flutter.service.PlatformRegistrar
import com.lorvonix.lib.flutter.service.ThreshPlatformViewService
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil

@PlatformRegistrar(name = "cargo_match/FTA_rss_one_cargo_view")
class RssOneCargoThreshView(context: Context?, id: Int, params: Any?) : ThreshPlatformViewService(context, id, params) {

    /**
     * Assigned only in init, so getView must not be called before init or the lateinit access
     * throws.
     */
    lateinit var contentView: View
    /**
     * Last reported height in px; starting at 0 means a first report with height 0 sends no event.
     */
    var lastHeight: Int = 0

    override fun init(context: Context, id: Int, params: Any?) {
        super.init(context, id, params)
        // Used as is unless the host context is an Activity, in which case that Activity is mapped
        // into the cargo plugin's context instead.
        var pluginContext: Context = PluginCargoContextUtil.get()
        if (context is Activity) {
            pluginContext = ApiManager.getImpl(IPluginController::class.java).host2PluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo")
        }
        // With display scaling on, the context is wrapped again so the view is built with scaled
        // metrics.
        if (ScaleDisplayUtils.isScaled()) {
            pluginContext = ScaleDisplayUtils.createScaledPluginContextProxy(
                    pluginContext,
                    PluginUtil.getPackageName()
            )
        }
        val rnView = RssOneCargoRNView(pluginContext)
        rnView.setUpdateCallback(object : IExtension.Callback{
            override fun onUpdate(width: Int, height: Int) {
                // Only the height is compared, so a width-only change such as 300x200 to 320x200
                // sends nothing.
                if (lastHeight == height) {
                    return
                }
                lastHeight = height
                // 将数据 调用 Flutter 侧
                val data: MutableMap<String, Any?> = HashMap()
                // Sizes reach the view in px and are sent as dp.
                data["width"] = ConvertUtil.px2dp((width * 1f))
                data["height"] = ConvertUtil.px2dp((height * 1f))
                sendEvent("SingleCargoCardLayoutChange", data)
            }
        })
        contentView = rnView
        // View.post defers the runnable, so the init-finished event is sent after init returns
        // rather than during it.
        contentView?.post(object : Runnable {
            override fun run() {
                val data: MutableMap<String, Any> = HashMap()
                data["init"] = true
                sendEvent("single_cargo_init_finished", data)
            }
        })
        // params must be a HashMap; a missing or non-map "data" entry becomes null and setRefresh
        // then does nothing.
        val paramFlutter = params as HashMap<String, Any>
        setRefresh(paramFlutter["data"] as? HashMap<String, Any?>)
    }

    override fun getView(): View {
        return contentView
    }

    override fun onRefresh(pushData: Map<*, *>?) {
        super.onRefresh(pushData)
        // Pushes carry a viewType, and only those naming this view's registration name are
        // handled.
        if (pushData != null && !pushData.isEmpty() && pushData.containsKey("viewType") && TextUtils.equals(pushData.get("viewType").toString(), "cargo_match/FTA_rss_one_cargo_view")) {
            val methodParams = pushData["methodParams"]
            if (methodParams is MutableMap<*, *>) {
                val data = methodParams.get("data")
                setRefresh(data as? HashMap<String, Any?>)
            }
        }
    }

    /**
     * Null data is ignored; otherwise switchStatus is written even when absent (stored as null)
     * before the view is refreshed.
     */
    private fun setRefresh(data: HashMap<String, Any?>?){
        if (data != null) {
            val switchStatus = data["switchStatus"]
            SharedPreferenceUtil.put(ContextUtil.get(),
                    "CARGO_RSS_SUBSCRIBE_ONE",
                    "SWITCH_STATUS",
                    switchStatus)

            // Safe cast, so refresh is skipped if contentView is not an RssOneCargoRNView.
            val rnView = contentView as? RssOneCargoRNView
            rnView?.refresh()
        }
    }

}
