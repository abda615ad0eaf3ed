/*
 * Groups two nullable option lists: loading-time first levels and search preference settings.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.model

class BackTrackingSearchConditionResp {
    var loadingTimeFirstLevel: List<LoadingTimeFirstLevel>? = null

    var searchCargoPreferSetting: List<SearchCargoPreferSetting>? = null
}
