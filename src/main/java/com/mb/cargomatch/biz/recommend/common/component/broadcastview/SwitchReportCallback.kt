package com.mb.cargomatch.biz.recommend.common.component.broadcastview

import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.recommend.rss.presenter.RssPresenter
import com.mb.cargomatch.common.switches.interfaces.BroadcastReportDataCallback
import com.mb.cargomatch.common.switches.model.ReportResponse

/**
 * The answer to the broadcast card's switch report. After the voice tip, only the broadcast floor
 * is rendered again; after the switch, the card shows the state the server now holds.
 */
class SwitchReportCallback(
    private val card: EightBroadCastCardLayout,
    private val isBroadcastTipClick: Boolean
) : BroadcastReportDataCallback<ReportResponse> {

    override fun onReportData(data: ReportResponse?) {
        if (isBroadcastTipClick) {
            card.mComponentList.add("scrollBarComponent")
            card.tjRssPresenter?.fetchComponents(card.mComponentList, RssPresenter.Action.PARTIAL_REFRESH, null)
            card.mComponentList.clear()
        } else {
            card.mJumpUrl = data?.data?.renderData?.jumpUrl
            if (card.mJumpUrl.isNullOrEmpty()) {
                RssHelper.mergeSwitch = true
            }
            card.changeBroadcastStatus(data?.data?.broadcastData?.broadcastTypeSwitches?.recommend != 0)
        }
    }
}
