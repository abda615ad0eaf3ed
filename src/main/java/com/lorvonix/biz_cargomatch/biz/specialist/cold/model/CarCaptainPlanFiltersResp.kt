/*
 * Holds the filter choices returned for a truck's plan, each a list of name-and-code items, plus
 * display texts and a guide count.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

class CarCaptainPlanFiltersResp {
    var loadingDistanceItem: List<Items>? = null
    var loadDateTimeItem: List<Items>? = null
    var handlingTypeItem: List<Items>? = null
    var lclItem: List<Items>? = null
    var categoryItem: List<Items>? = null
    var reportNoticeText: String? = null
    var reportButtonText: String? = null
    var surroundingCargoTitle: String? = null
    var showGuideNum: Int? = null

    class Items {
        var name: String? = null
        /**
         * A zero code also means an absent code.
         */
        var code: Int = 0
    }
}
