/*
 * Holds the carpool subscription lines from the latest SubscribeLineResp and turns them into
 * recommendation list items for driver clients. updateData replaces the stored lines and logs
 * page-view events when carpool content appears or disappears. getListElements builds one bean per
 * line with the current modify flag and first/last markers. init registers with the default
 * EventBus and deInit must unregister; while registered, onChangeModelEvent switches the modify
 * flag and asks SubscribeViewModel to refresh the list.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.view

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineCarpoolRecommendBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel.SubscribeViewModel
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.host.api.cargo.SubscribeLine
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.log.statistics.Ymmlog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CarpoolLinesCardView : ICardView {

    private var isModify = false
    /**
     * Whether the previous SubscribeLineResp had carpool lines; reset leaves it unchanged.
     */
    private var lastCarpoolStatus = false

    private var mSubscribeCarpoolLines: ArrayList<SubscribeLine>

    companion object {
        const val CARPOOL_PAGENAME = "ltl_contractor_sub_line"
    }

    override fun init() {
        AppMethodBeat.i(239757)
        EventBus.getDefault().register(this)
        AppMethodBeat.o(239757)
    }

    override fun deInit() {
        AppMethodBeat.i(239758)
        EventBus.getDefault().unregister(this)
        AppMethodBeat.o(239758)
    }

    override fun updateData(data: Any?) {
        AppMethodBeat.i(239759)
        if (data is SubscribeModel.SubscribeLineResp) {
            // Cleared before filling, so an empty or null carpoolList leaves no lines from an
            // earlier response.
            mSubscribeCarpoolLines.clear()
            val carpoolResp = data

            if (!carpoolResp.carpoolList.isNullOrEmpty()) {
                // Logs only on a switch from no lines to lines. Responses with lines, lines, then
                // none give one pageview and, on the third, one stay-duration log.
                if (!lastCarpoolStatus) {
                    YmmLogger.commonLog().page(CARPOOL_PAGENAME).elementId("pageview").view()
                        .enqueue()
                }
                carpoolResp.carpoolList?.let { mSubscribeCarpoolLines.addAll(it) }
                lastCarpoolStatus = true
            } else {
                if (lastCarpoolStatus) {
                    YmmLogger.commonLog().page(CARPOOL_PAGENAME)
                        .elementId("pageview_stay_duration").view().enqueue()
                }
                lastCarpoolStatus = false
            }
        }
        AppMethodBeat.o(239759)
    }

    override fun getListElements(): List<ListElement>? {
        AppMethodBeat.i(239760)
        // Non-driver clients and empty line lists both yield null rather than an empty list.
        if (ClientUtil.isDriverClient() && mSubscribeCarpoolLines.size > 0) {
            val lines: MutableList<ListElement> = arrayListOf()
            // For three lines the first/last flags are (true,false), (false,false), (false,true);
            // a single line gets both true.
            mSubscribeCarpoolLines.forEachIndexed { index, subscribeLine ->
                lines.add(
                    SubscribeLineCarpoolRecommendBean(
                        subscribeLine,
                        isModify,
                        index == 0,
                        index == mSubscribeCarpoolLines.size - 1
                    )
                )
            }
            AppMethodBeat.o(239760)
            return lines
        }

        AppMethodBeat.o(239760)
        return null
    }

    override fun reset() {
        AppMethodBeat.i(239761)
        mSubscribeCarpoolLines.clear()
        isModify=false
        AppMethodBeat.o(239761)
    }

    init {
        AppMethodBeat.i(239763)
        mSubscribeCarpoolLines = arrayListOf()
        AppMethodBeat.o(239763)
    }

    @Subscribe
    fun onChangeModelEvent(changeModelEvent: SubscribeNewCargoHolder.ChangeModelEvent) {
        AppMethodBeat.i(239762)
        Ymmlog.i("subscribe_hall", "onChangeModelEvent get")
        isModify = changeModelEvent.isModifyModel
        SubscribeViewModel.refreshList()
        AppMethodBeat.o(239762)
    }

}
