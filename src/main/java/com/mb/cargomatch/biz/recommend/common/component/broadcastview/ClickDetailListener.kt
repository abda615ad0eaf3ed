package com.mb.cargomatch.biz.recommend.common.component.broadcastview

import android.view.View
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.xavier.XRouter
import com.mb.cargomatch.biz.recommend.recommendpage.exposure.IntelligenceReadedHelper

/** A tap on the broadcast card opens the cargo now shown, and is tracked. */
class ClickDetailListener(private val card: EightBroadCastCardLayout, private val view: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = card.mData?.getOrNull(card.currentPosition) ?: return
        card.lastClickId = item.cargoId
        IntelligenceReadedHelper.reportPush(item.cargoId)
        if (!item.notifyClickUrl.isNullOrEmpty()) {
            card.mJumpUrl = item.notifyClickUrl
            XRouter.resolve(view.context, item.notifyClickUrl).start(view.context)
        }
        val tracker = CMModuleHelper.getTracker().tap(card.mPageName, "push")
        card.buildTrackParam(item, tracker)
        tracker.region("common_ListenNavigation").track()
    }
}
