/*
 * Reacts to a change in the main filter's label selection on a ColdCargoFilterView: it records a
 * tap event for the label, passes the selection to the view's action listener and hint line, then
 * copies the chosen labels into the view's mFilterData. Each known label type maps to a fixed code
 * that is added to or removed from one list inside mFilterData (extraDataResult, useCarTypeResult
 * or searchOnlyResult). Missing lists are created first so the add and remove steps have something
 * to act on. Afterwards the extra selector and the hint view are given the updated data, and
 * onDataChanged(-1, null) tells the view that its filters changed. All state read or written here
 * belongs to the filterView passed in.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.filter

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.IDataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.util.FilterHintHelper

internal class ColdCargoFilterViewMainFilterListener<I, T>(
    private val itList: List<String>,
    private val filterView: ColdCargoFilterView
) : IDataChangeListener<String, List<String>> {

    override fun onChanged(itemType: String?, itList: List<String>?) {
        // Only a non-null item type is tracked; the event carries the page name and the label
        // code.
        itemType?.let {
            CMModuleHelper.getTracker().tap(
                filterView.mPageName,
                "filter_label"
            )
                .param("FilterNameCode", itemType)
                .track()
        }

        // The listener and the hint line get the raw selection before mFilterData is changed
        // below.
        filterView.mOnActionListener?.onChanged(itemType, itList)
        filterView.filterLineHintView?.setColdSelectedData(itList)

        // processSpecialOffer gets the same pair before any list below is touched.
        filterView.processSpecialOffer(itemType, itList)

        // Creates extraDataResult when it is missing so its lists can be filled below; if
        // mFilterData itself is null, the safe calls skip every step up to the final
        // onDataChanged.
        if (filterView.mFilterData?.extraDataResult == null) {
            filterView.mFilterData?.extraDataResult = ExtraDataResult()
        }
        if (filterView.mFilterData?.extraDataResult?.needReturnDeposit == null) {
            filterView.mFilterData?.extraDataResult?.needReturnDeposit =
                java.util.ArrayList<String>()
        }
        // useCarType is created only when useCarTypeResult already exists; otherwise the
        // wholeVehicle branch changes nothing.
        if (filterView.mFilterData?.useCarTypeResult?.useCarType == null) {
            filterView.mFilterData?.useCarTypeResult?.useCarType = java.util.ArrayList<String>()
        }
        if (filterView.mFilterData?.extraDataResult?.creditScoreV2 == null) {
            filterView.mFilterData?.extraDataResult?.creditScoreV2 = ArrayList<String>()
        }
        if (filterView.mFilterData?.extraDataResult?.telBargainMode == null) {
            filterView.mFilterData?.extraDataResult?.telBargainMode = java.util.ArrayList<String>()
        }
        // searchOnlyList is likewise created only when searchOnlyResult exists.
        if (filterView.mFilterData?.searchOnlyResult?.searchOnlyList == null) {
            filterView.mFilterData?.searchOnlyResult?.searchOnlyList =
                java.util.ArrayList<String>()
        }
        // selectLabel is replaced by a fresh mutable copy of the selection, or by null when itList
        // is null.
        filterView.mFilterData?.extraDataResult?.selectLabel = itList?.toMutableList()
        // Only the label named by itemType is synced. For example, "canReturnDeposit" with itList
        // ["canReturnDeposit"] adds "1" to needReturnDeposit; the same itemType with that label
        // absent, or with itList null, removes "1". Codes for the other labels stay as they were.
        if ("canReturnDeposit" == itemType) {
            if (itList != null && itList.contains("canReturnDeposit")) {
                // The contains check stops a label that fires twice from adding its code twice.
                if (filterView.mFilterData?.extraDataResult?.needReturnDeposit != null && !filterView.mFilterData?.extraDataResult?.needReturnDeposit!!.contains(
                        "1"
                    )
                ) {
                    filterView.mFilterData?.extraDataResult?.needReturnDeposit?.add("1")
                }
            } else {
                filterView.mFilterData?.extraDataResult?.needReturnDeposit?.remove("1")
            }
        } else if ("wholeVehicle" == itemType) {
            if (itList != null && itList.contains("wholeVehicle")) {
                if (filterView.mFilterData?.useCarTypeResult?.useCarType != null && !filterView.mFilterData?.useCarTypeResult?.useCarType!!.contains(
                        "0"
                    )
                ) {
                    filterView.mFilterData?.useCarTypeResult?.useCarType?.add("0")
                }
            } else {
                filterView.mFilterData?.useCarTypeResult?.useCarType?.remove("0")
            }
        } else if ("highScoreConsignor" == itemType) {
            if (itList != null && itList.contains("highScoreConsignor")
            ) {
                if (filterView.mFilterData?.extraDataResult?.creditScoreV2 != null && !filterView.mFilterData?.extraDataResult?.creditScoreV2!!.contains(
                        "highScoreConsignor"
                    )
                ) {
                    filterView.mFilterData?.extraDataResult?.creditScoreV2?.add(
                        "highScoreConsignor"
                    )
                }
            } else {
                filterView.mFilterData?.extraDataResult?.creditScoreV2?.remove(
                    "highScoreConsignor"
                )
            }
        } else if ("buyoutPrice" == itemType) {
            if (itList != null && itList.contains("buyoutPrice")) {
                if (filterView.mFilterData?.extraDataResult?.telBargainMode != null && !filterView.mFilterData?.extraDataResult?.telBargainMode!!.contains(
                        "2"
                    )
                ) {
                    filterView.mFilterData?.extraDataResult?.telBargainMode?.add("2")
                }
            } else {
                filterView.mFilterData?.extraDataResult?.telBargainMode?.remove("2")
            }
        } else if ("coldExclusive" == itemType) {
            //冷链独家
            if (itList != null && itList.contains("coldExclusive")) {
                // coldExclusive, commissionDiscount and valuableGoods share searchOnlyList with
                // codes "1001", "1002" and "1003", so removing one code leaves the others in
                // place.
                if (filterView.mFilterData?.searchOnlyResult?.searchOnlyList != null && !filterView.mFilterData?.searchOnlyResult?.searchOnlyList!!.contains(
                        "1001"
                    )
                ) {
                    filterView.mFilterData?.searchOnlyResult?.searchOnlyList?.add("1001")
                }
            } else {
                filterView.mFilterData?.searchOnlyResult?.searchOnlyList?.remove("1001")
            }
        } else if ("commissionDiscount" == itemType) {
            //佣金专享
            if (itList != null && itList.contains("commissionDiscount")) {
                if (filterView.mFilterData?.searchOnlyResult?.searchOnlyList != null && !filterView.mFilterData?.searchOnlyResult?.searchOnlyList!!.contains(
                        "1002"
                    )
                ) {
                    filterView.mFilterData?.searchOnlyResult?.searchOnlyList?.add("1002")
                }
            } else {
                filterView.mFilterData?.searchOnlyResult?.searchOnlyList?.remove("1002")
            }
        } else if ("valuableGoods" == itemType) {
            //货 货值
            if (itList != null && itList.contains("valuableGoods")) {
                if (filterView.mFilterData?.searchOnlyResult?.searchOnlyList != null && !filterView.mFilterData?.searchOnlyResult?.searchOnlyList!!.contains(
                        "1003"
                    )
                ) {
                    filterView.mFilterData?.searchOnlyResult?.searchOnlyList?.add("1003")
                }
            } else {
                filterView.mFilterData?.searchOnlyResult?.searchOnlyList?.remove("1003")
            }
        }
        // Any other itemType changes no code list but still updates selectLabel above and the
        // views here. The selector and hint view read mFilterData only after every list above is
        // updated.
        filterView.mFilterData?.let { filterData ->
            filterView.mExtraSelector?.setSelectedData(filterData)
            filterView.mHintView?.setSelectedData(
                FilterHintHelper.buildHintDataFromExtraFilterDataV2(filterData)
            )
        }

        //过滤项 变更
        filterView.onDataChanged(-1, null)
    }
}
