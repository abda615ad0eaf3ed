/*
 * Fits a history banner text into the ListElement list model as a row of fixed type 96. Block
 * titles are not stored, so the setters ignore their arguments and the getters return null or 0.
 */
package com.lorvonix.biz.cargomatch.biz.history.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class HistoryBannerBean : ListElement, IGsonBean {
    override fun getBlockTitle(): String? {
        return null
    }

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int {
        return 0
    }

    override fun setBlockTitleIndex(index: Int) {
    }

    override fun getComposed(): Any? {
        return null
    }

    override fun getType(): Int {
        return 96
    }

    var bannerText: String? = null
}
