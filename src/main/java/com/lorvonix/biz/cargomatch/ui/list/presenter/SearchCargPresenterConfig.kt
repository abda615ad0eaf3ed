package com.lorvonix.biz.cargomatch.ui.list.presenter

import com.lorvonix.biz.cargomatch.biz.history.net.NewHistoryListSceneRequest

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
}
