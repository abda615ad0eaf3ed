/*
 * Converts a MarketParams into a FilterSelectedData with one result object per filter dimension.
 * getDataFromUri runs top to bottom and gives each result object a fresh empty list before filling
 * it, so every list in the output is non-null even when the input list is empty. Start and end
 * region codes are parsed to Int and looked up through PlaceManager. The other lists are copied
 * entry by entry into new lists, while truckUseType and cargoAttributes become single-element
 * lists. The whole call sits inside a Matrix AppMethodBeat enter/exit pair.
 */
package com.lorvonix.biz.cargomatch.biz.market

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil

object MarketUrlResolver {
    fun getDataFromUri(info: MarketParams): FilterSelectedData {
        AppMethodBeat.i(238754)
        val filterSelectedData = FilterSelectedData()

        // Each code is parsed with toInt, so a non-numeric entry throws NumberFormatException and
        // aborts the whole conversion. Each getPlace result is added as returned, in input order.
        val startProvinceCodes = info.startRegionCodesStr
        // A fresh result object and list are assigned before the loop, so an empty code list
        // yields an empty places list.
        filterSelectedData.startCityResult = PlacePickResult()
        filterSelectedData.startCityResult.places = ArrayList()
        for (provinceCode in startProvinceCodes) {
            filterSelectedData.startCityResult.places.add(
                PlaceManager.getInstance(ContextUtil.get()).getPlace(provinceCode.toInt()))
        }

        // This mirrors the start-region loop, so the same toInt rule applies.
        val endProvinceCode = info.endRegionCodesStr
        filterSelectedData.endCityResult = PlacePickResult()
        filterSelectedData.endCityResult.places = ArrayList()
        for (provinceCode in endProvinceCode) {
            filterSelectedData.endCityResult.places.add(
                PlaceManager.getInstance(ContextUtil.get()).getPlace(provinceCode.toInt()))
        }

        val cargoTypes = info.selectedCargoTypeArr
        filterSelectedData.cargoTypeResult = CargoTypeResult()
        filterSelectedData.cargoTypeResult.cargoTypeList = ArrayList()
        // This list is copied without an emptiness check, unlike the later lists, and an empty
        // input simply leaves it empty.
        filterSelectedData.cargoTypeResult.cargoTypeList.addAll(cargoTypes)
        // cargoCategoryType is copied unchanged, and MarketParams defaults it to 1.
        filterSelectedData.cargoTypeResult.cargoCategoryType = info.cargoCategoryType

        //类目大类
        filterSelectedData.extraDataResult = ExtraDataResult()
        // categoryName is copied as is, including null.
        filterSelectedData.extraDataResult.categoryName = info.categoryName



        //车长
        filterSelectedData.truckLengthResult = TruckLengthResult()
        filterSelectedData.truckLengthResult.truckLengthList = ArrayList()
        val lengths = info.selectedLengthArr
        // The isNotEmpty guard only skips addAll. truckLengthList already exists, so an empty
        // selection still yields an empty, non-null list.
        if (CollectionUtil.isNotEmpty(lengths)) {
            filterSelectedData.truckLengthResult.truckLengthList.addAll(lengths)
        }
        //车型
        filterSelectedData.truckTypeResult = TruckTypeResult()
        filterSelectedData.truckTypeResult.truckTypeList = ArrayList()
        val truckTypes = info.selectedTruckTypeArr
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            filterSelectedData.truckTypeResult.truckTypeList.addAll(truckTypes)
        }
        //装车时间
        filterSelectedData.loadTimeResult = LoadTimeResult()
        filterSelectedData.loadTimeResult.loadTimeList = ArrayList()
        val loadTimes = info.loadDateTimeType
        if (CollectionUtil.isNotEmpty(loadTimes)) {
            filterSelectedData.loadTimeResult.loadTimeList.addAll(loadTimes)
        }
        //载重
        filterSelectedData.cargoWeightResult = CargoWeightResult()
        filterSelectedData.cargoWeightResult.cargoWeightList = ArrayList()
        val weightRanges = info.weightRangeArr
        if (CollectionUtil.isNotEmpty(weightRanges)) {
            filterSelectedData.cargoWeightResult.cargoWeightList.addAll(weightRanges)
        }
        //用车类型
        filterSelectedData.useCarTypeResult = UseCarTypeResult()
        filterSelectedData.useCarTypeResult.useCarType = ArrayList()
        // truckUseType is always added, even at its default 0, so useCarType always holds exactly
        // one entry; for example, 2 becomes ["2"].
        val useCarTypes = info.truckUseType
        val useCarTypeList = ArrayList<String>()
        useCarTypeList.add(useCarTypes.toString())
        filterSelectedData.useCarTypeResult.useCarType.addAll(useCarTypeList)

        filterSelectedData.cargoAttributionResult = CargoAttributionResult()
        //货物属性
        filterSelectedData.cargoAttributionResult.cargoAttributionList = ArrayList()
        val cargoAttributes = info.cargoAttributes
        // Gson may still leave cargoAttributes null; when non-empty, the list gets one entry
        // holding the whole string, unsplit.
        if (!TextUtils.isEmpty(cargoAttributes)) {
            val cargoAttributionList = ArrayList<String>()
            cargoAttributionList.add(cargoAttributes)
            filterSelectedData.cargoAttributionResult.cargoAttributionList.addAll(cargoAttributionList)
        }

        AppMethodBeat.o(238754)
        return filterSelectedData
    }
}
