package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip
import com.lorvonix.lib.util.JsonUtils
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.TopBannerV2
import com.mb.cargomatch.common.ui.components.topbanerv2.ColdCargoEntranceViewV2
import com.mb.cargomatch.common.ui.components.topbanerv2.RecoverLineView
import com.mb.cargomatch.common.ui.components.topbanerv2.RouteRecommendViewV2
import com.mb.cargomatch.common.ui.components.topbanerv2.WeChatViewV2

/**
 * 大搜标准化数据中列表级信息的处理：顶部横幅（ext.common.topBannerVO）与顶部广告提示（ext.common.tips）
 */
object MultiSearchDataHelper {

    /**
     * Replaces the container's content with the view of the response's top banner and hides the
     * container when there is none. The page is told which banner came, or null.
     */
    fun dealTopBanner(
        context: Context?,
        response: MBCargoStandardResponse?,
        container: ViewGroup?,
        pageName: String?,
        viewCallback: TopBannerViewCallback?,
        actionCallback: TopBannerActionCallback?
    ) {
        val banner = commonField(response, "topBannerVO")?.let { JsonUtils.fromJson(it, TopBannerV2::class.java) }
        container?.removeAllViews()
        val view: View? = if (context == null || banner == null) null else when (banner.type) {
            "coldStorage", "newColdStorage" -> ColdCargoEntranceViewV2(context).apply { setData(banner) }
            "routeRecommend" -> RouteRecommendViewV2(context).apply {
                setPageName(pageName)
                setData(banner)
            }
            "recoverLine" -> RecoverLineView(context).apply {
                setPageName(pageName)
                setTopActionCallback(actionCallback)
                setData(banner)
            }
            "weChat" -> WeChatViewV2(context).apply {
                setPageName(pageName)
                setData(banner)
            }
            else -> null
        }
        if (view != null) {
            container?.addView(view)
        }
        container?.visibility = if (view != null) View.VISIBLE else View.GONE
        viewCallback?.onDealTobBanner(banner)
    }

    // The tip shown on the top ad card, or null when the response has none.
    fun dealTopAd(response: MBCargoStandardResponse?): TruckStickTip? =
        commonField(response, "tips")?.let { JsonUtils.fromJson(it, TruckStickTip::class.java) }

    private fun commonField(response: MBCargoStandardResponse?, name: String): JsonElement? =
        response?.data?.ext?.common?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { !it.isJsonNull }
}
