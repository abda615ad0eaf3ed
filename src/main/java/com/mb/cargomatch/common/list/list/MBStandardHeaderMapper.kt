package com.mb.cargomatch.common.list.list

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.mb.cargomatch.common.list.list.model.StandardCargoList

/**
 * Flattens the blocks of a standard answer for a list with floating block headers. A block that
 * goes on from the previous page keeps the header already shown, so it is not added twice.
 */
class MBStandardHeaderMapper {

    private var lastHeaderJson: String? = null

    fun getCargoListData(cargoList: List<StandardCargoList?>, isRefresh: Boolean): List<ListElement> {
        if (isRefresh) {
            lastHeaderJson = null
        }
        val result = ArrayList<ListElement>()
        for (block in cargoList) {
            if (block == null) {
                continue
            }
            block.header?.let {
                val json = it.javaClass.name + JsonUtil.toJson(it)
                if (json != lastHeaderJson) {
                    result.add(it)
                    lastHeaderJson = json
                }
            }
            block.body?.filterNotNullTo(result)
        }
        return result
    }
}
