/*
 * Builds tracking parameter maps from cargo list holders on the subscribe hall page and sends or
 * stores them. Clicks are logged at once through YmmLogger. Views are not logged here; their maps
 * go into a CargoListViewReportMerger that is created once in init and exposed through getReport.
 * getReportParams builds a smaller map and only returns it. All three paths read the holder's data
 * as a SubscribeMessage and share getInnerIndex for the inner_index value.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.fragment

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordHolder
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder
import com.lorvonix.biz.cargomatch.common.list.list.CargoListViewReportMerger
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.reporter.ItemReporter
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * pageName is read only in init, so the merger keeps the name given at construction even if the
 * property is reassigned later.
 */
class SubscribeItemReporter(var pageName: String) : ItemReporter {
    /**
     * Only assigned in init, so it is never null after construction; every reportItemViewEvent
     * call adds one map to it.
     */
    private var cargoViewReportMerger: CargoListViewReportMerger? = null

    init {
        cargoViewReportMerger = CargoListViewReportMerger(pageName)
    }

    /**
     * On non-driver clients this returns null, yet reportItemViewEvent still puts maps into the
     * merger, so they are gathered but not handed out.
     */
    fun getReport(): CargoListViewReportMerger? {
        return if (ClientUtil.isDriverClient()) cargoViewReportMerger else null
    }

    /**
     * For a CargoHolder with data, sends two high-priority taps on subscribe_hall: one with the
     * given elementId and the full params map, and one named broadcast_cargo_show with
     * broadcastParams. The short-distance tap further down is a separate check and does not depend
     * on the first block.
     */
    override fun reportItemClickEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        if (holder is CargoHolder) {
            val cargoHolder = holder as CargoHolder
            if (cargoHolder.getData() != null) {
                // The data is cast to SubscribeMessage on every read, so a holder whose data is
                // another ListElement type throws ClassCastException here.
                val cargoId = (cargoHolder.getData() as SubscribeMessage).getId().toString()
                val pRec = (cargoHolder.getData() as SubscribeMessage).getPRec()
                val params: MutableMap<String, Any?> = ArrayMap()
                val broadcastParams: MutableMap<String, Any?> = ArrayMap()
                // Direct-call cargo gets 2, any other cargo gets 1.
                if ((cargoHolder.getData() as SubscribeMessage).isDirectCall()) {
                    params["call_dialog_type"] = 2
                } else {
                    params["call_dialog_type"] = 1
                }
                params["cargo_id"] = cargoId
                broadcastParams["cargo_id"] = cargoId
                // Stored as a string, so position 3 becomes "3".
                params["index"] = holder.getAdapterPosition().toString()
                // BroadcastRecordHolder is checked first because it is also a CargoHolder here;
                // any other CargoHolder is reported as recommend.
                params["floor_name"] =
                    if (holder is BroadcastRecordHolder) "new_broadcast" else "recommend"
                // Stays "0" unless the element's type is 2; see getInnerIndex.
                params["inner_index"] = getInnerIndex(cargoHolder).toString()
                params["pRec"] = pRec
                // featured_first is set to "1" only when the template layout is used,
                // templateFillInfo and fillInfo are non-null, and recommendReasonImg is present
                // and non-empty. In every other case the key is left out of the map rather than
                // set to another value.
                if ((cargoHolder.getData() as SubscribeMessage).isUseTemplateDynamicLayout()) {
                    if ((cargoHolder.getData() as SubscribeMessage).templateFillInfo != null) {
                        if ((cargoHolder.getData() as SubscribeMessage).templateFillInfo.fillInfo != null) {
                            if ((cargoHolder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                    .containsKey("recommendReasonImg")
                            ) {
                                if (!TextUtils.isEmpty(
                                        (cargoHolder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                            .get("recommendReasonImg")
                                    )
                                ) {
                                    params["featured_first"] = "1"
                                }
                            }
                        }
                    }
                }
                val extendIcons: MutableList<IconEntity?>? = (cargoHolder.getData() as SubscribeMessage)
                    .getExtendIcons()
                // Icon types are joined with no separator and null entries are skipped, so icons
                // of types 3 and 12 give "312". A null or empty list gives "".
                if (!CollectionUtil.isEmpty(extendIcons)) {
                    val iconType = StringBuilder()
                    for (iconEntity in extendIcons!!) {
                        if (iconEntity != null) {
                            iconType.append("" + iconEntity.type)
                        }
                    }
                    params["recommend_type"] = iconType.toString()
                } else {
                    params["recommend_type"] = ""
                }
                // A null count string is sent as "" so the key always has a value.
                params["contacted"] = (cargoHolder.getData() as SubscribeMessage).getNumOfCalledDriversStr() ?: ""
                // The two branches put different types into the map: the Int 1 for virtual contact
                // cargo and the String "0" otherwise.
                params["virtualContactCargo"] =
                    if ((cargoHolder.getData() as SubscribeMessage).isVirtualContactCargo()) 1 else "0"
                params["securedTran"] = (cargoHolder.getData() as SubscribeMessage).getSecuredTran().toString()
                // These three keys are always present. When the getter returns null they hold a
                // null value instead of being omitted.
                params["distance"] =
                    (cargoHolder.getData() as SubscribeMessage).getDistanceFromLoadingPosition()?.toString()
                params["tradeInfoTag"] = (cargoHolder.getData() as SubscribeMessage).getTradeInfoTag()?.toString()
                params["praiseRate"] = (cargoHolder.getData() as SubscribeMessage).getPraiseRate()?.toString()

                // The broadcast-only extras go into broadcastParams for cargotype, and into params
                // for label.
                if (holder is BroadcastRecordHolder) {
                    val cargoType = holder.getCargoType()
                    if (cargoType > 0) {
                        // Only positive cargo types are sent; zero or negative values leave the
                        // key out.
                        broadcastParams["cargotype"] = cargoType
                    }
                    // Here fillInfo is read without the null checks used above. Any exception,
                    // such as from a null templateFillInfo, is caught and printed, so both taps
                    // below are still sent, just without label.
                    try {
                        if ((holder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                .containsKey(
                                    "goodCargoRecommend"
                                )
                        ) {
                            if (!TextUtils.isEmpty(
                                    (holder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                        .get("goodCargoRecommend")
                                )
                            ) {
                                // label is set to the Int 2 only when goodCargoRecommend holds a
                                // non-empty value. The Ymmlog tag has the cargo id appended, so
                                // cargo 42 logs under goodCargoRecommendLabel42.
                                params["label"] = 2
                                Ymmlog.i("goodCargoRecommendLabel" + (holder.getData() as SubscribeMessage).getId(), "2")
                            } else {
                                Ymmlog.i(
                                    "goodCargoRecommendLabel" + (holder.getData() as SubscribeMessage).getId(),
                                    "non goodCargoRecommendLabel"
                                )
                            }
                        } else {
                            Ymmlog.i(
                                "goodCargoRecommendLabel" + (holder.getData() as SubscribeMessage).getId(),
                                "non goodCargoRecommendLabel"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // trackInfo is passed to ListItemTrackHelper.appendJson2Map before logging, so
                // anything it adds to params is sent with this tap.
                ListItemTrackHelper.INSTANCE.appendJson2Map(params, (cargoHolder.getData() as SubscribeMessage).trackInfo)
                YmmLogger.commonLog()
                    .page("subscribe_hall")
                    .elementId(elementId)
                    .tap()
                    .param(params)
                    .highPriority()
                    .enqueue()

                // This second tap is sent for every CargoHolder click, not only broadcast ones.
                // For a plain recommend holder it carries just cargo_id.
                YmmLogger.commonLog()
                    .page("subscribe_hall")
                    .elementId("broadcast_cargo_show")
                    .tap()
                    .param(broadcastParams)
                    .highPriority()
                    .enqueue()

            }
        }
        // Applies even when the block above did nothing. It needs non-null data that reports
        // short-distance cargo, and it logs on its own page without the high-priority flag.
        if (holder is BroadcastRecordHolder) {
            val data = holder.getData()
            if (data != null && data.isShortDistanceCargo()) {

                YmmLogger.commonLog()
                    .page("ShortDistance_Monitor_Gateway")
                    .elementId("ShortDistance_CargoCard_btn")
                    .param("source", "ShortDistance_Monitor_Gateway")
                    .param("cargo_id", data.getId().toString())
                    .tap()
                    .enqueue()
            }
        }
    }

    /**
     * Collects the same card fields as a click, minus index and call_dialog_type. Broadcast
     * holders also get cur_order. The map is put into the merger instead of being logged. Unlike
     * the click path, the data is not null-checked before the casts.
     */
    override fun reportItemViewEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        if (holder is CargoHolder) {
            val cargoHolder = holder as CargoHolder
            // A null data value fails this cast with an exception, so the method relies on bound
            // holders having data.
            val cargoId = (cargoHolder.getData() as SubscribeMessage).getId().toString()
            val pRec = (cargoHolder.getData() as SubscribeMessage).getPRec()
            val params: MutableMap<String, Any?> = ArrayMap()
            params["cargo_id"] = cargoId
            params["floor_name"] =
                if (holder is BroadcastRecordHolder) "new_broadcast" else "recommend"
            params["inner_index"] = getInnerIndex(cargoHolder).toString()
            params["pRec"] = pRec
            if ((cargoHolder.getData() as SubscribeMessage).isUseTemplateDynamicLayout()) {
                if ((cargoHolder.getData() as SubscribeMessage).templateFillInfo != null) {
                    if ((cargoHolder.getData() as SubscribeMessage).templateFillInfo.fillInfo != null) {
                        if ((cargoHolder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                .containsKey("recommendReasonImg")
                        ) {
                            if (!TextUtils.isEmpty(
                                    (cargoHolder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                        .get("recommendReasonImg")
                                )
                            ) {
                                // Same rule as on the click path: featured_first is either "1" or
                                // absent.
                                params["featured_first"] = "1"
                            }
                        }
                    }
                }
            }
            val extendIcons: MutableList<IconEntity?>? = (cargoHolder.getData() as SubscribeMessage).getExtendIcons()
            if (!CollectionUtil.isEmpty(extendIcons)) {
                val iconType = StringBuilder()
                for (iconEntity in extendIcons!!) {
                    if (iconEntity != null) {
                        iconType.append("" + iconEntity.type)
                    }
                }
                params["recommend_type"] = iconType.toString()
            } else {
                params["recommend_type"] = ""
            }
            params["contacted"] = (cargoHolder.getData() as SubscribeMessage).getNumOfCalledDriversStr() ?: ""
            params["virtualContactCargo"] =
                if ((cargoHolder.getData() as SubscribeMessage).isVirtualContactCargo()) 1 else "0"
            params["securedTran"] = (cargoHolder.getData() as SubscribeMessage).getSecuredTran().toString()
            params["distance"] =
                (cargoHolder.getData() as SubscribeMessage).getDistanceFromLoadingPosition()?.toString()
            params["tradeInfoTag"] = (cargoHolder.getData() as SubscribeMessage).getTradeInfoTag()?.toString()
            params["praiseRate"] = (cargoHolder.getData() as SubscribeMessage).getPraiseRate()?.toString()

            if (holder is BroadcastRecordHolder) {
                // cur_order is added only for non-negative orders, so an order of -1 leaves the
                // key out.
                val index = holder.getOrder()
                if (index >= 0) {
                    params["cur_order"] = index
                }
                val cargoType = holder.getCargoType()
                if (cargoType > 0) {
                    // On the view path, cargotype goes straight into params, because there is no
                    // separate broadcast map here.
                    params["cargotype"] = cargoType
                }
                try {
                    if ((holder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                            .containsKey(
                                "goodCargoRecommend"
                            )
                    ) {
                        if (!TextUtils.isEmpty(
                                (holder.getData() as SubscribeMessage).templateFillInfo.fillInfo
                                    .get("goodCargoRecommend")
                            )
                        ) {
                            // On this path the label is the String "2", while the click path
                            // stores the Int 2.
                            params["label"] = "2"
                            Ymmlog.i("goodCargoRecommendLabel" + (holder.getData() as SubscribeMessage).getId(), "2")
                        } else {
                            Ymmlog.i(
                                "goodCargoRecommendLabel" + (holder.getData() as SubscribeMessage).getId(),
                                "non goodCargoRecommendLabel"
                            )
                        }
                    } else {
                        Ymmlog.i(
                            "goodCargoRecommendLabel" + (holder.getData() as SubscribeMessage).getId(),
                            "non goodCargoRecommendLabel"
                        )
                    }
                } catch (e: Exception) {
                    // As on the click path, a failure reading fillInfo is printed, and the map is
                    // still merged without label.
                    e.printStackTrace()
                }
            }

            ListItemTrackHelper.INSTANCE.appendJson2Map(params, (cargoHolder.getData() as SubscribeMessage).trackInfo)
            // This is the only way view data leaves this class. Callers reach it through
            // getReport, which returns the merger only on driver clients.
            cargoViewReportMerger?.put(params)
        }
    }


    /**
     * Returns an empty map for anything that is not a CargoHolder. For cargo cards, floor_name is
     * always recommend, even for broadcast holders, and the map has no featured_first, label,
     * cargotype or trackInfo fields. Nothing is logged from here.
     */
    override fun getReportParams(holder: RecyclerViewHolder<*>?): Map<String, Any?> {
        val params: MutableMap<String, Any?> = ArrayMap()
        if (holder is CargoHolder) {
            val cargoHolder = holder as CargoHolder
            val cargoId = (cargoHolder.getData() as SubscribeMessage).getId().toString()
            val pRec = (cargoHolder.getData() as SubscribeMessage).getPRec()
            params["cargo_id"] = cargoId
            params["index"] = holder.getAdapterPosition().toString()
            params["floor_name"] = "recommend"
            params["inner_index"] = getInnerIndex(cargoHolder).toString()
            params["pRec"] = pRec
            val extendIcons: MutableList<IconEntity?>? = (cargoHolder.getData() as SubscribeMessage).getExtendIcons()
            if (!CollectionUtil.isEmpty(extendIcons)) {
                val iconType = StringBuilder()
                for (iconEntity in extendIcons!!) {
                    if (iconEntity != null) {
                        iconType.append("" + iconEntity.type)
                    }
                }
                params["recommend_type"] = iconType.toString()
            } else {
                params["recommend_type"] = ""
            }
            params["contacted"] = (cargoHolder.getData() as SubscribeMessage).getNumOfCalledDriversStr() ?: ""
            params["virtualContactCargo"] =
                if ((cargoHolder.getData() as SubscribeMessage).isVirtualContactCargo()) 1 else "0"
            params["securedTran"] = (cargoHolder.getData() as SubscribeMessage).getSecuredTran().toString()
            params["distance"] =
                (cargoHolder.getData() as SubscribeMessage).getDistanceFromLoadingPosition()?.toString()
            params["tradeInfoTag"] = (cargoHolder.getData() as SubscribeMessage).getTradeInfoTag()?.toString()
            params["praiseRate"] = (cargoHolder.getData() as SubscribeMessage).getPraiseRate()?.toString()
        }
        return params
    }

    /**
     * Returns 0 for null data or any element type other than 2. For type 2, the element is assumed
     * to be a SubscribeMessage and its innerIndex is returned, so type 2 with innerIndex 4 gives
     * 4.
     */
    private fun getInnerIndex(holder: CargoHolder): Int {
        var innerIndex = 0
        val data = holder.data as ListElement?
        if (data != null && data.type == 2) {
            innerIndex = (data as SubscribeMessage).innerIndex
        }
        return innerIndex
    }


}
