/*
 * Forwards every call to the one FloatV2ViewManager window obtained at construction, so V1 and V2
 * callers share one window state. V1 show types are translated through their v2Type, and push data
 * becomes a LISTEN FloatViewInfo.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.helper

import android.content.Context
import com.mb.cargomatch.common.floatview.outside.floatball.component.v1.FloatV1View
import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewInfo
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData

/**
 * 非画中画（V1）悬浮框：与画中画共用同一个悬浮窗（FloatV2ViewManager），
 * 按 V1 的调用方式展示、隐藏与刷新
 */
class FloatV1ViewManager private constructor(context: Context) {
    private val window = FloatV2ViewManager.getInstance(context)

    val isShow: Boolean
        get() = window.isShow

    fun showFloatBall() {
        window.showFloatBall()
    }

    fun hideFloatBall() {
        window.hideFloatBall()
    }

    // Refreshes the shown window with the listen order scene.
    fun autoUpdata() {
        autoUpdata(FloatV1View.ShowType.LISTEN)
    }

    fun autoUpdata(showType: FloatV1View.ShowType) {
        // Only the scene carries meaning here; cargo number and id are 0 and the texts are empty.
        window.autoUpdata(FloatViewInfo(showType.v2Type, 0, "", "", 0, ""))
    }

    // A push with float window data refreshes the window with that cargo.
    fun updateByLcPush(data: IntelligenceDrainageData) {
        // A push without floatWindow leaves the window unchanged.
        val floatWindow = data.floatWindow ?: return
        window.autoUpdata(
            FloatViewInfo(FloatV2View.ShowType.LISTEN, floatWindow.cargoNum, floatWindow.address, floatWindow.descInfo, floatWindow.cargoId, "")
        )
    }

    fun onRecommendTabVisible() {
        window.onRecommendTabVisible()
    }

    companion object {
        private var manager: FloatV1ViewManager? = null

        @Synchronized
        fun getInstance(context: Context): FloatV1ViewManager {
            // The first call's context is kept and later contexts are ignored; synchronized so two
            // threads cannot create two managers.
            return manager ?: FloatV1ViewManager(context).also { manager = it }
        }
    }
}
