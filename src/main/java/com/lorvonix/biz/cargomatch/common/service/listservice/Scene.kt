/*
 * String constants naming list scenes passed to the list service; the performance-list value also
 * triggers the pre-Android-O fallback in CommonListViewService.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice

/**
 * Scene 列表场景
 */

class Scene {
    companion object {
        const val SCENE_MY_CENTER_LIST = "myCenterList"

        // 履约货源列表
        const val SCENE_PERFORMANCE_LIST = "performanceList"

        const val SCENE_SAME_SHIPPER = "sameShipperRecommend"

        /** 免佣金货源列表场景 **/
        const val SCENE_FREE_COMMISSION_CARGO_LIST = "freeCommissionPushList"

        const val SCENE_FREE_COMMISSION_FEEDBACK_LIST = "commissionHighFeedbackList"

    }

}
