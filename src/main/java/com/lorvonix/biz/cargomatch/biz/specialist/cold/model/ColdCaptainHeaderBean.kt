/*
 * A list row of view type 88, parsed from JSON, carrying a user id, route and load descriptions,
 * an open status, a search plan name and end time, and a bubble count and text.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class ColdCaptainHeaderBean : ListElement, IGsonBean {

    var userId: Long? = null
    var startListDesc: String? = null
    var endListDesc: String? = null
    var weightAndVolumeDesc: String? = null
    var openStatus: Int? = null
    var searchPlanName: String? = null
    var searchPlanEndTime: Long? = null
    var showBubbleNum: Int? = null
    var switchBubbleText: String? = null


    override fun getType(): Int {
        return 88
    }

    /**
     * Setting a block title is ignored, so getBlockTitle still returns null afterwards.
     */
    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitle(): String? {
        return null
    }

    override fun setBlockTitleIndex(index: Int) {
    }

    override fun getBlockTitleIndex(): Int {
        return 0
    }

    override fun getComposed(): Any? {
        return null
    }

}
