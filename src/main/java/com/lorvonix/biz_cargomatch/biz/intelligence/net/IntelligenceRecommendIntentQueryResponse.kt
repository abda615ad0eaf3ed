/*
 * Holds the reply to the driver intent query: an optional ItemData with the intent id, display and
 * voice flags, and start and end city lists made of CityItem entries.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.mb.lib.network.response.IGsonBean
import com.lorvonix.lib.commonbusiness.network.BaseResponse

class IntelligenceRecommendIntentQueryResponse : BaseResponse(), IGsonBean {

    var data: ItemData? = null
    val data_2 get() = data

    class ItemData {
        var intentId: Long? = null
        var isShow: Int? = null
        var showType: Int? = null
            /**
             * The private setter lets code outside the class read showType but never assign it.
             */
            private set
        var startCityList: List<CityItem>? = null
        var endCityList: List<CityItem>? = null
        var voiceType: Int? = null
    }

    class CityItem {
        var cityId: Int? = null
        var cityName: String? = null
        var operateType: Int? = null
    }

}
