package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse

/**
 * A banner above a cargo list. type names what it offers ("coldStorage", "addPriceGuide", ...);
 * bannerInfo carries its content and, for a route banner, the route to subscribe.
 */
class TopBannerV2 {
    var type: String? = null
    var bannerInfo: BannerInfo? = null

    class BannerInfo {
        var title: String? = null
        var text: String? = null
        var imageUrl: String? = null
        var jumpUrl: String? = null
        var showGuide: Boolean = false
        var showRouteFlag: Boolean = false
        // 0 offers to subscribe the route, any other value to open its voice broadcast.
        var routeAction: Int = 0
        var subscribeRoute: CargoesWithRecommendsResponse.RecommendSubscribe.SubscribeRoute? = null
        var trackParam: Map<String, Any>? = null
        var buttonText: String? = null
        var headImageList: List<String>? = null
    }
}
