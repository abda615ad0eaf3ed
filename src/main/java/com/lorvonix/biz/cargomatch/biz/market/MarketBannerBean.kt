/*
 * List row model for the market banner. It implements ListElement with fixed type 95 and no block
 * title, and carries the HTML text and icon URL that MarketBannerHolder renders.
 */
package com.lorvonix.biz.cargomatch.biz.market

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class MarketBannerBean : ListElement, IGsonBean {
    override fun getBlockTitle(): String? {
        return null
    }

    /**
     * Block titles are not kept, so both setters discard their argument and the getters return
     * null and 0.
     */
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
        return 95
    }

    /**
     * 文案(html)
     */
    var bannerText: String? = null

    /**
     * 图标url
     */
    var bannerImgUrl: String? = null
}
