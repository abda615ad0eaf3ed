/*
 * Exposes remote methods through the Phantom communication layer that build and fill cargo list
 * views. A caller can create an empty CommonListViewContainer and later pass it to bindData with
 * page name, scene, cargo ids and extras. It can also create a filled container in a single call.
 * Both creation paths first swap the given Context for a plugin context. Before Android O, the
 * performance-list scene gets an empty FrameLayout instead of a list.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import com.tencent.matrix.trace.core.AppMethodBeat
import com.solnorix.phantom.communication.PhantomService
import com.solnorix.phantom.communication.RemoteMethod
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.service.listservice.view.CommonListViewContainer
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.plugin.service.IPluginController

@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/CommonListViewService", version = 1)
class CommonListViewService {

    @RemoteMethod(name = "createListViewWithPageName")
    fun createListViewWithPageName(
        context: Context,
        completion: ISubscribeRNViewExtension.OnRNViewLayoutListener?
    ): ViewGroup {
        AppMethodBeat.i(240073)
        val result= CommonListViewContainer(convertToPluginContext(context), completion)
        AppMethodBeat.o(240073)
        return result
    }

    @RemoteMethod(name = "bindData")
    fun bindData(
        view: ViewGroup,
        pageName: String,
        referPageName: String?,
        scene: String,
        cargoIds: List<String>,
        extend: MutableMap<String, String>?
    ) {
        AppMethodBeat.i(240074)
        if (view is CommonListViewContainer) {
            // Any view that is not a CommonListViewContainer is ignored without error. The extend
            // map is changed in place, so the caller's map sees the rewrite.
            view.addList(pageName, referPageName, scene, cargoIds, extend?.apply {
                // limitHeight 可能是浮点数，转为整数
                if (containsKey("limitHeight")) {
                    val value = get("limitHeight")
                    val limitHeight = value?.toFloat()
                    // The value is parsed as a Float and truncated, so "120.7" becomes "120". A
                    // null value is stored as the string "null", and a non-numeric string throws
                    // NumberFormatException.
                    put("limitHeight", limitHeight?.toInt().toString())
                }
            })
        }
        AppMethodBeat.o(240074)
    }

    /**
     * Shares its remote name with the two-parameter overload, but builds a container already
     * filled with the given list.
     */
    @RemoteMethod(name = "createListViewWithPageName")
    fun createListViewWithPageName(
        context: Context,
        pageName: String,
        referPageName: String?,
        scence: String,
        cargoIds: List<String>,
        extend: Map<String, String>?,
        completion: ISubscribeRNViewExtension.OnRNViewLayoutListener?
    ): ViewGroup {
        AppMethodBeat.i(240075)
        // Both conditions must hold for the fallback; other scenes and newer versions always get a
        // real container.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && TextUtils.equals(
                Scene.SCENE_PERFORMANCE_LIST,
                scence
            )
        ) {
            val result= FrameLayout(context)
            // The listener is still called, with a 0 by 0 size, since no list is shown.
            completion?.onSizeChanged(intArrayOf(0, 0))
            AppMethodBeat.o(240075)
            return result
        }
        val result= CommonListViewContainer(
            convertToPluginContext(context),
            pageName,
            referPageName,
            scence,
            cargoIds,
            extend,
            completion
        )
        AppMethodBeat.o(240075)
        return result
    }

    private fun convertToPluginContext(context: Context): Context {
        AppMethodBeat.i(240076)
        // An Activity is mapped to the cargo plugin's context by the plugin controller, falling
        // back to the Activity itself when that returns null.
        if (context is Activity) {
            val result= ApiManager.getImpl(
                IPluginController::class.java
            ).host2PluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo")
                ?: context
            AppMethodBeat.o(240076)
            return result
        }
        // Any non-Activity Context is discarded, and the shared cargo plugin context is used
        // instead.
        val result= PluginCargoContextUtil.get()
        AppMethodBeat.o(240076)
        return result
    }

}
