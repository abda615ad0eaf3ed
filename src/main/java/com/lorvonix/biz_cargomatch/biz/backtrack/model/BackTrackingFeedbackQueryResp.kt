/*
 * Mutable response holder with nullable city ids and display texts, plus four integer level and
 * setting fields that default to 0.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.model

class BackTrackingFeedbackQueryResp {
    var startCityId: String? = null

    var endCityId: String? = null

    var loadingTimeFirstLevel = 0

    var loadingTimeSecondLevel = 0

    var loadingTimeText: String? = null

    var searchCargoAcceptNearby = 0

    var searchCargoAcceptOneTheWay = 0

    var searchCargoPreferSettingText: String? = null

    var backTrackingTitleText: String? = null
}
