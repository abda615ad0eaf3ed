package com.mb.cargomatch.biz.search.unionmessage

import android.view.View
import com.mb.cargomatch.biz.search.unionmessage.pushswitch.UnionMessagePushSwitchModel
import com.mb.cargomatch.common.switches.interfaces.BroadcastReportDataCallback
import com.mb.cargomatch.common.switches.model.ReportResponse

/**
 * What the message page's lists share: the broadcast switch state, the bar that offers to switch
 * it on, and the back-to-top button.
 */
class UnionMessagePresenter(private val activity: UnionMessageActivity) {

    val isPushSwitchOn: Boolean
        get() = UnionMessagePushSwitchModel.isPushSwitchOn()

    /** The bar at the top offering to switch the broadcast on, while it is off. */
    val showTopSwitch: Boolean
        get() = !isPushSwitchOn

    fun openPushSwitch(source: UnionMessagePushSwitchModel.Source) {
        UnionMessagePushSwitchModel.openPushSwitch(source, object : BroadcastReportDataCallback<ReportResponse> {
            override fun onReportData(data: ReportResponse?) {
                activity.refreshLists()
            }
        })
    }

    fun setBackTopVisibility(visibility: Int) {
        activity.backTopView?.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
}
