/*
 * Supplies the option lists for the cold-cargo list filters, with fallbacks when the server sends
 * nothing. The four nullable FilterSourceData fields are filled either by the caller or by
 * getDefaultData, which builds a fixed set of options. The two getters read those fields and
 * substitute a default list when a field or its list is null, so callers can iterate without null
 * checks.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.source.extra

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData

class ColdCargoListExtra {
    var consignorCreditScoreModelV2: FilterSourceData? = null
    var needReturnDeposit: FilterSourceData? = null
    var telBargainMode: FilterSourceData? = null
    var vehicleKm: FilterSourceData? = null

    val safeTelBargainModeList: List<FilterItemData>
        // 没有数据时补一个默认值
        get() {
            AppMethodBeat.i(240292)
            // If telBargainMode or its list is null, a new two-item list keyed "0" and "1" is
            // built. It is never stored back into the field, so every read builds it again.
            val result = telBargainMode?.list ?: mutableListOf(
                FilterItemData("0", "电议"),
                FilterItemData("1", "非电议")
            )
            AppMethodBeat.o(240292)
            return result
        }

    val consignorCreditScoreModelV2List: List<FilterItemData>
        get() {
            AppMethodBeat.i(240293)
            // A missing score model yields an empty list rather than null.
            val list = consignorCreditScoreModelV2?.list ?: ArrayList()
            AppMethodBeat.o(240293)
            return list
        }

    companion object {
        @JvmStatic
        fun getDefaultData(): ColdCargoListExtra {
            AppMethodBeat.i(240291)
            // consignorCreditScoreModelV2 is left null here, so consignorCreditScoreModelV2List on
            // a default instance is empty.
            val extra = ColdCargoListExtra()
            extra.needReturnDeposit = FilterSourceData()
            extra.needReturnDeposit?.list = ArrayList()
            extra.needReturnDeposit?.list?.add(FilterItemData("0", "不退还"))
            extra.needReturnDeposit?.list?.add(FilterItemData("1", "退还"))
            extra.telBargainMode = FilterSourceData()
            extra.telBargainMode?.list = mutableListOf(
                FilterItemData("0", "电议"),
                FilterItemData("1", "非电议")
            )
            extra.vehicleKm = FilterSourceData()
            extra.vehicleKm?.list = ArrayList()
            // vehicleKm keys run from "1" to "6", while the other sources start at "0".
            extra.vehicleKm?.list?.add(FilterItemData("1", "0-2"))
            extra.vehicleKm?.list?.add(FilterItemData("2", "2-5"))
            extra.vehicleKm?.list?.add(FilterItemData("3", "5-9"))
            extra.vehicleKm?.list?.add(FilterItemData("4", "9-15"))
            extra.vehicleKm?.list?.add(FilterItemData("5", "15-20"))
            extra.vehicleKm?.list?.add(FilterItemData("6", "20以上"))
            // closedList repeats only the first four ranges, keys "1" to "4", leaving out the two
            // widest.
            extra.vehicleKm?.closedList = ArrayList()
            extra.vehicleKm?.closedList?.add(FilterItemData("1", "0-2"))
            extra.vehicleKm?.closedList?.add(FilterItemData("2", "2-5"))
            extra.vehicleKm?.closedList?.add(FilterItemData("3", "5-9"))
            extra.vehicleKm?.closedList?.add(FilterItemData("4", "9-15"))
            AppMethodBeat.o(240291)
            return extra
        }
    }
}
