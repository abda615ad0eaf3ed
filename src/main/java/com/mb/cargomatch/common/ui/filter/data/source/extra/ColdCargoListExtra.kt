/*
 * Holds the cold-chain list's extra filter sources, each a FilterSourceData whose list supplies
 * the options shown. Any field may be null, so the two getters fall back to a built-in list or an
 * empty one. getDefaultData builds a complete instance with fixed keys and labels, and gives
 * vehicleKm a shorter closedList next to its full list.
 */
package com.mb.cargomatch.common.ui.filter.data.source.extra

import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData

/**
 * 冷链列表接口定义的其他特色筛选数据
 */
class ColdCargoListExtra {

    /**
     * 是否需要退保证金
     */
    var needReturnDeposit: FilterSourceData? = null

    /**
     * 电话议价：0为电议，1为非电议
     */
    var telBargainMode: FilterSourceData? = null

    /**
     * 车队统计公里
     */
    var vehicleKm: FilterSourceData? = null

    /**
     * 托运方信用分筛选
     */
    var consignorCreditScoreModelV2: FilterSourceData? = null

    /**
     * Returns the stored list when present, otherwise two fixed options: key 0 for phone
     * negotiation and key 1 for not, the same pair getDefaultData builds.
     */
    fun getSafeTelBargainModeList(): List<FilterItemData> {
        return this.telBargainMode?.list ?: mutableListOf(
            FilterItemData("0", "电议"),
            FilterItemData("1", "非电议")
        )
    }

    /**
     * A null source or a null list both give an empty mutable list, so callers never receive null.
     */
    fun getConsignorCreditScoreModelV2List(): List<FilterItemData> {
        return this.consignorCreditScoreModelV2?.list ?: mutableListOf()
    }

    companion object {

        /**
         * 默认筛选项
         */
        @JvmStatic
        fun getDefaultData(): ColdCargoListExtra {
            val coldCargoListOther = ColdCargoListExtra()

            // 是否退保证金
            coldCargoListOther.needReturnDeposit = FilterSourceData()
            // A fresh list is assigned first so the following safe-call adds have a target, since
            // add on a null list is skipped.
            coldCargoListOther.needReturnDeposit?.list = ArrayList()
            coldCargoListOther.needReturnDeposit?.list?.add(FilterItemData("0", "不退还"))
            coldCargoListOther.needReturnDeposit?.list?.add(FilterItemData("1", "退还"))

            //电议
            coldCargoListOther.telBargainMode = FilterSourceData()
            // Same keys and labels as the fallback in getSafeTelBargainModeList.
            coldCargoListOther.telBargainMode?.list = mutableListOf(
                FilterItemData("0", "电议"),
                FilterItemData("1", "非电议")
            )

            //车队统计公里
            coldCargoListOther.vehicleKm = FilterSourceData()
            // Keys 1 to 6 map to mileage bands, the last one open-ended.
            coldCargoListOther.vehicleKm?.list = ArrayList()
            coldCargoListOther.vehicleKm?.list?.add(FilterItemData("1", "0-2"))
            coldCargoListOther.vehicleKm?.list?.add(FilterItemData("2", "2-5"))
            coldCargoListOther.vehicleKm?.list?.add(FilterItemData("3", "5-9"))
            coldCargoListOther.vehicleKm?.list?.add(FilterItemData("4", "9-15"))
            coldCargoListOther.vehicleKm?.list?.add(FilterItemData("5", "15-20"))
            coldCargoListOther.vehicleKm?.list?.add(FilterItemData("6", "20以上"))

            // 统计公里的closedList选项
            coldCargoListOther.vehicleKm?.closedList = ArrayList()
            // closedList repeats only the first four bands, keys 1 to 4, leaving out 15-20 and
            // 20以上.
            coldCargoListOther.vehicleKm?.closedList?.add(FilterItemData("1", "0-2"))
            coldCargoListOther.vehicleKm?.closedList?.add(FilterItemData("2", "2-5"))
            coldCargoListOther.vehicleKm?.closedList?.add(FilterItemData("3", "5-9"))
            coldCargoListOther.vehicleKm?.closedList?.add(FilterItemData("4", "9-15"))
            return coldCargoListOther
        }
    }
}
