/*
 * Handles the reply to a request that turns regular push on or off. When a config arrives it may
 * show a tips dialog, open guide pages whose URLs are kept in SubscribeViewModel, refresh the
 * list, and post an EnablePushEvent over EventBus. The constructor captures the context, the
 * requested state and the accuracy flag so the reply can report them.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickUploadDialog
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.driver.broadcast.EnablePushEvent
import org.greenrobot.eventbus.EventBus

internal class SubscribeViewModelEnablePushLambda(private val context: Context, private val enable: Boolean, private val isAccurate: Boolean) : Function2<SubscribeModel.SubPushConfig?, String?, Unit> {
    override fun invoke(pushConfig: SubscribeModel.SubPushConfig?, errorMessage: String?) {
        AppMethodBeat.i(239820)
        // A null config ends the callback with nothing shown, refreshed or posted, and
        // errorMessage is never read.
        if (pushConfig != null) {
            if (pushConfig.isShowWindow && pushConfig.tips != null) {
                TruckStickUploadDialog(context, pushConfig.tips).show()
            }
            // data is cast to SubscribeCancelBean to read isGuideFlag. If both time flags are set
            // and both URLs are non-null, both pages are started one after the other.
            if (pushConfig.data != null && (pushConfig.data as SubscribeCancelBean).isGuideFlag) {
                val bean = pushConfig.data as SubscribeCancelBean
                if (bean.isCycleTime && SubscribeViewModel.mCycleTimeUrl != null) {
                    IntentUtil.start(SubscribeViewModel.getContext(), SubscribeViewModel.mCycleTimeUrl)
                }
                if (bean.isSolidTime && SubscribeViewModel.mSolidTimeUrl != null) {
                    IntentUtil.start(SubscribeViewModel.getContext(), SubscribeViewModel.mSolidTimeUrl)
                }
            }
            SubscribeViewModel.refreshList()
            val event = EnablePushEvent()
            event.isAccurate = isAccurate
            event.shortPush = false
            // status echoes the state that was requested, not a value read from the reply.
            event.status = enable
            EventBus.getDefault().post(event)
        }
        AppMethodBeat.o(239820)
    }
}
