/*
 * Exposes the cargo list as a platform view registered under the given name. On the first getView
 * call it builds a TemporaryCommonListViewForFta from the plugin context, forwards the view's
 * height-change callbacks as events, and adds one list when the creation params carry a cargo id
 * and scence. onResume and onPause are passed to the view as attach and detach.
 */
package com.mb.cargomatch.common.service.listservice.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.flutter.service.PlatformRegistrar
import com.lorvonix.lib.flutter.service.ThreshPlatformViewService
import org.json.JSONObject

@PlatformRegistrar(name = "cargo_match/FTA_platform_pay_success_view")
class CommonListViewContainerFta(
    context: Context?,
    id: Int,
    params: Any?
) : ThreshPlatformViewService(context, id, params) {
    private var mView: TemporaryCommonListViewForFta? = null

    /**
     * If getting the plugin context throws, mView stays null and this returns null. The build is
     * tried again on the next call.
     */
    override fun getView(): View? {
        if (mView == null) {
            initView()
        }
        return mView
    }

    override fun sendEvent(method: String?, params: Any?) {
        super.sendEvent(method, params)
    }

    private fun initView() {
        try {
            PluginCargoContextUtil.get()
        } catch (e: Exception) {
            null
        }?.let {
            mView = TemporaryCommonListViewForFta(it)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mView?.layoutParams = layoutParams
            mView?.setHeightChangeCallback(object : TemporaryCommonListViewForFta.OnHeightChangeCallback {
                override fun onHeightChange(key: String?, obj: JSONObject) {
                    // Callbacks with a null or blank key are dropped rather than sent as events.
                    if (key.isNullOrBlank()) return
                    sendEvent(key, obj)
                }
            })
            // Expects params to be a map whose "params" entry is a map. pageName defaults to
            // "pay_success". Without both cargoId and scence, no list is added and the view stays
            // empty.
            val params = this.params
            val map = params as? HashMap<*, *>
            val map1 = map?.get("params") as? HashMap<*, *>
            if (map1 != null) {
                val pageName = (map1["pageName"] as? String) ?: "pay_success"
                val cargoId = map1["cargoId"] as? String
                val scence = map1["scence"] as? String
                val extend = map1["extend"] as? Map<String, String>
                if (cargoId != null && scence != null) {
                    mView?.addList(pageName, scence, mutableListOf(cargoId), extend)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view's attach and detach follow resume and pause, not window attachment.
        mView?.onViewAttached()
    }

    override fun onPause() {
        super.onPause()
        mView?.onViewDetached()
    }
}
