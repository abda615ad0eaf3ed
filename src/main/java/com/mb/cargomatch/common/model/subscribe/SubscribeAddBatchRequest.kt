package com.mb.cargomatch.common.model.subscribe

import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeRouteInfo

/**
 * Description : 订阅添加批量请求参数
 */
data class SubscribeAddBatchRequest(
    /**
     * 线路集合
     */
    var routes: List<SubscribeRouteInfo>
) {
    /**
     * 是否开启悬浮框权限，1 表示开启，0 表示未开启
     */
    var floatingWindowPermission: Int? = null
}
