/*
 * Copies the nine filter result fields between the filter-line hint model and the filter selection
 * models, in both directions. trasferHint2ExtraFilterData writes hint values onto an existing
 * ExtraFilterData or onto a new one. The two build methods always create a fresh
 * FilterLineHintData, from a FilterSelectedData or from an ExtraFilterData. Whenever a copy takes
 * place, a null extraDataResult in the source is replaced by a new ExtraDataResult, so the
 * target's extraDataResult is never null afterwards; the other eight fields are copied as they
 * are.
 */
package com.lorvonix.biz.cargomatch.util

import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData

object FilterHintHelper {

    /**
     * A null source copies nothing and returns result, or a new empty ExtraFilterData when result
     * is also null. Otherwise result itself is overwritten and returned, so callers holding that
     * object see the new values.
     */
    fun trasferHint2ExtraFilterData(
        result: ExtraFilterData?,
        source: com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData?
    ): ExtraFilterData {
        if (source == null) {
            return result ?: ExtraFilterData()
        }
        val data = result ?: ExtraFilterData()
        data.truckLengthResult = source.truckLengthResult
        data.truckTypeResult = source.truckTypeResult
        data.loadTimeResult = source.loadTimeResult
        data.cargoWeightResult = source.cargoWeightResult
        data.cargoTypeResult = source.cargoTypeResult
        data.useCarTypeResult = source.useCarTypeResult
        data.searchOnlyResult = source.searchOnlyResult
        data.cargoAttributionResult = source.cargoAttributionResult
        data.extraDataResult= source.extraDataResult ?: ExtraDataResult()
        return data
    }

    /**
     * Each call returns a new hint object, and source is only read.
     */
    fun buildHintDataFromExtraFilterData(source: FilterSelectedData): com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData {
        val filterLineHintData = com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData()
        filterLineHintData.truckLengthResult = source.truckLengthResult
        filterLineHintData.truckTypeResult = source.truckTypeResult
        filterLineHintData.loadTimeResult = source.loadTimeResult
        filterLineHintData.cargoWeightResult = source.cargoWeightResult
        filterLineHintData.cargoTypeResult = source.cargoTypeResult
        filterLineHintData.useCarTypeResult = source.useCarTypeResult
        filterLineHintData.searchOnlyResult = source.searchOnlyResult
        filterLineHintData.cargoAttributionResult = source.cargoAttributionResult
        filterLineHintData.extraDataResult = source.extraDataResult ?: ExtraDataResult()
        return filterLineHintData
    }

    /**
     * Same mapping as buildHintDataFromExtraFilterData, but reading from an ExtraFilterData, which
     * makes it the reverse of trasferHint2ExtraFilterData.
     */
    fun buildHintDataFromExtraFilterDataV2(source: ExtraFilterData): com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData {
        val filterLineHintData = com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData()
        filterLineHintData.truckLengthResult = source.truckLengthResult
        filterLineHintData.truckTypeResult = source.truckTypeResult
        filterLineHintData.loadTimeResult = source.loadTimeResult
        filterLineHintData.cargoWeightResult = source.cargoWeightResult
        filterLineHintData.cargoTypeResult = source.cargoTypeResult
        filterLineHintData.useCarTypeResult = source.useCarTypeResult
        filterLineHintData.searchOnlyResult = source.searchOnlyResult
        filterLineHintData.cargoAttributionResult = source.cargoAttributionResult
        filterLineHintData.extraDataResult = source.extraDataResult ?: ExtraDataResult()
        return filterLineHintData
    }
}
