/*
 * Maps a scene string to the requester that shapes its request. Each call creates a new instance,
 * and any scene other than the two exact matches falls back to BaseDataRequester.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.dao

import com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.mycenter.MyCenterListRequester
import com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.performancelist.PerformanceListRequester

object DataRequesterFactory {

    fun getDataRequester(scene: String): IDataRequester {
        return when (scene) {
            "performanceList" -> PerformanceListRequester()
            "myCenterList" -> MyCenterListRequester()
            else -> BaseDataRequester()
        }
    }

}
