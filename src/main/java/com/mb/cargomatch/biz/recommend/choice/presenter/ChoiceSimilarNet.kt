package com.mb.cargomatch.biz.recommend.choice.presenter

import android.content.Context
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet

/**
 * The standard search of the choice pages. cargoId, when positive, is the cargo the list is about
 * (the main cargo, or the one the others are similar to). The choice list's removed cargo, kept
 * as JSON in the filter's extra data, goes along under the list's business party name.
 */
class ChoiceSimilarNet(pageName: String, context: Context, private val cargoId: Long) :
    MBCargoStandardCommonSearchNet(pageName, context) {

    override fun getBizExtentedFieldMap(param: ListParam?): Map<String, String>? {
        val map = LinkedHashMap<String, String>()
        if (cargoId > 0) map["cargoId"] = cargoId.toString()
        param?.filterSelectedData?.extraDataResult?.directEntrustSecondCargoList
            ?.takeIf { it.isNotEmpty() }
            ?.let { map["directEntrustSecondCargoList"] = it }
        return map.ifEmpty { null }
    }
}
