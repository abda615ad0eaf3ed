package com.lorvonix.biz.cargomatch.ui.list.presenter

import com.lorvonix.biz.cargomatch.biz.history.net.NewHistoryListSceneRequest
import com.mb.cargomatch.biz.recommend.recommendhistory.model.RecommendHistoryRecordRequest

/**
 * desc: 查找类 货源 Presenter 配置类
 */

class SearchCargPresenterConfig {
    /**
     * Every field starts null or false until the caller assigns it.
     */
    var truckId: Long? = null
    var ccSourceCargoId: Long? = null
    var request: NewHistoryListSceneRequest? = null
    var closeAutoRefreshWhenPageCreated: Boolean = false

    // The city pages' cargo, location city and route filters, the degrade mode of the search and
    // the dispatch history page's paging request
    var cargoId: Long? = null
    var locationCityId: Int? = null
    var startCityList: List<String>? = null
    var endCityList: List<String>? = null
    var truckLengthList: List<String>? = null
    var cargoSearchDegradeFlag: Boolean = false
    var tjrssRequest: RecommendHistoryRecordRequest? = null
}
