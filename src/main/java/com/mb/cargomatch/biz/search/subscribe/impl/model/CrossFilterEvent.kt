/*
 * Carries a function type and filter items for the top cross filter, plus an optional bitmap and
 * X/Y offsets assigned after construction.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.model

import android.graphics.Bitmap
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.mb.lib.network.response.IGsonBean

/**
 * desc   : 发送顶部跨域筛选信息事件
 */
class CrossFilterEvent(
    var functionType: Int?,
    var filterData: MutableList<FilterItemData>?
): IGsonBean {

    var bitmap: Bitmap? = null

    var YOffset: Int? = null

    var XOffset: Int? = null

}
