/*
 * Carries one market filter selection as mutable fields that MarketUrlResolver.getDataFromUri
 * reads to build a FilterSelectedData. Each list and string setter stores the given reference as
 * is, between a Matrix AppMethodBeat enter/exit pair that shares one id.
 */
package com.lorvonix.biz.cargomatch.biz.market

import com.tencent.matrix.trace.core.AppMethodBeat

class MarketParams {

    var categoryName: String? = null
    /**
     * Defaults to 0, and the resolver always emits it as a one-element string list, so 0 becomes
     * "0".
     */
    var truckUseType = 0
    /**
     * The resolver parses each entry with toInt, so an entry like "abc" would throw
     * NumberFormatException.
     */
    var startRegionCodesStr: List<String> = ArrayList()
        set(startRegionCodesStr) {
            AppMethodBeat.i(238745)
            field = startRegionCodesStr
            AppMethodBeat.o(238745)
        }
    var endRegionCodesStr: List<String> = ArrayList()
        set(endRegionCodesStr) {
            AppMethodBeat.i(238746)
            field = endRegionCodesStr
            AppMethodBeat.o(238746)
        }
    var selectedLengthArr: List<String> = ArrayList()
        set(selectedLengthArr) {
            AppMethodBeat.i(238747)
            field = selectedLengthArr
            AppMethodBeat.o(238747)
        }
    var selectedTruckTypeArr: List<String> = ArrayList()
        set(selectedTruckTypeArr) {
            AppMethodBeat.i(238748)
            field = selectedTruckTypeArr
            AppMethodBeat.o(238748)
        }
    var selectedCargoTypeArr: List<String> = ArrayList()
        set(selectedCargoTypeArr) {
            AppMethodBeat.i(238749)
            field = selectedCargoTypeArr
            AppMethodBeat.o(238749)
        }
    var cargoCategoryType = 1
    var loadDateTimeType: List<String> = ArrayList()
        set(loadDateTimeType) {
            AppMethodBeat.i(238750)
            field = loadDateTimeType
            AppMethodBeat.o(238750)
        }
    var weightRangeArr: List<String> = ArrayList()
        set(weightRangeArr) {
            AppMethodBeat.i(238751)
            field = weightRangeArr
            AppMethodBeat.o(238751)
        }
    /**
     * Empty means no attribute, and the resolver adds nothing for "".
     */
    var cargoAttributes: String = ""
        set(cargoAttributes) {
            AppMethodBeat.i(238752)
            field = cargoAttributes
            AppMethodBeat.o(238752)
        }

}
