/*
 * Response for the recommended cargo list, with pages held under data. Data is an inner class
 * bound to a response instance, while CargoList and CargoListItem are nested and can be created
 * standalone. Each item pairs an alert type and a SubscribeMessage with tracking text, and data_2
 * returns data unchanged.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.commonbusiness.network.BaseResponse

class IntelligenceRecommendCollectionListResponse : BaseResponse() {
    var data: Data? = null
    val data_2 get() = data

    inner class Data {
        /**
         * 订单信息列表, Cargo->List
         *
         */
        var list: List<CargoList>? = null

        /**
         *  是否全部加载完成
         *
         */
        var all: Int? = null

        /**
         *  推送明细条数
         *
         */
        var totalCount: Int? = null

        /**
         *  已加载数量
         *
         */
        var offset: Int? = null

    }

    class CargoList {
        /**
         * list
         *
         */
        var cargoList: MutableList<CargoListItem>? = null

    }


    class CargoListItem {
        /**
         * 告警Type
         *
         */
        var type: Int? = null

        /**
         * 推荐订单业务数据
         *
         */
        var data: SubscribeMessage? = null

        /**
         *  扩展参数
         *
         */
        var trackInfo: String? = null

    }

}
