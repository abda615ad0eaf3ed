/*
 * Exposes four remotely callable methods for short-distance notification state. One stores the
 * notification flag, and one turns a cargo id into an event posted on the default EventBus. The
 * other two return flags held in the shared ShortDistanceConfigHelper object. Their results
 * reflect whatever other code last wrote there.
 */
package com.mb.cargomatch.biz.search.subscribe.service

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.mb.cargomatch.biz.search.subscribe.util.ShortDistanceConfigHelper
import com.solnorix.phantom.communication.PhantomService
import com.solnorix.phantom.communication.RemoteMethod
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.AdjustTime
import org.greenrobot.eventbus.EventBus

@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/ShortDistanceRemoteService", version = 1)
class ShortDistanceRemoteService {

    companion object {
        const val TAG = "ShortDistanceRemoteService"
    }


    @RemoteMethod(name = "updateNotifyState")
    fun updateNotifyState(status: Boolean) {
        Ymmlog.i(TAG, "updateNotifyState $status")
        SubscribeCookies.saveGoodsNotifyShortFlag(status)
        // The switch-off time is saved only when the flag is turned off; turning it on leaves the
        // previously stored switch-off time as it was.
        if (!status) SubscribeCookies.saveLastSwichOff(AdjustTime.get())
    }


    @RemoteMethod(name = "transferShortDistancePush")
    fun transferShortDistancePush(cargoId: Long) {
        val event = GoodsPublishNotifyEvent()
        Ymmlog.i(TAG, "transferShortDistancePush $cargoId")
        event.cargoId = cargoId
        event.bizType = "30055"
        // Delivery goes to whichever GoodsPublishNotifyEvent subscribers are registered on the
        // default EventBus; the method returns no result.
        EventBus.getDefault().post(event)
    }


    @RemoteMethod(name = "getDispatchSwitchStatus")
    fun getDispatchSwitchStatus():Boolean {
        Ymmlog.i(TAG, "getDispatchSwitchStatus ${ShortDistanceConfigHelper.dispatchSwitch}")
        // Returns true unless other code has cleared the flag, since the helper starts it as true.
        return ShortDistanceConfigHelper.dispatchSwitch
    }
    @RemoteMethod(name = "getHallConfigInitStatus")
    fun getHallConfigInitStatus():Boolean {
        Ymmlog.i(TAG, "getHallConfigInitStatus ${ShortDistanceConfigHelper.configInit}")
        // Returns false until other code sets the helper's configInit flag.
        return ShortDistanceConfigHelper.configInit
    }

}
