package com.mb.cargomatch.common.list.list.mapper

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.StandardCargoList

/**
 * Flattens the blocks of a standard answer into list rows: each block's header, then its body.
 */
object MBStandardCargoListMapper {

    fun getCargoListData(cargoList: List<StandardCargoList?>): List<ListElement> {
        val result = ArrayList<ListElement>()
        for (block in cargoList) {
            if (block == null) {
                continue
            }
            block.header?.let { result.add(it) }
            block.body?.filterNotNullTo(result)
        }
        return result
    }
}
