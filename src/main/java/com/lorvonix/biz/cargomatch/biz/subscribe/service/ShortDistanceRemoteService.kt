/*
 * Exposes two remote methods, registered under a plugin service name, for another component to
 * call. One stores the short-distance goods notification switch and, when the switch is turned
 * off, also records the time of switching off. The other turns a cargo id into a goods publish
 * event on the default EventBus.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.service

import com.solnorix.phantom.communication.PhantomService
import com.solnorix.phantom.communication.RemoteMethod
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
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
        Ymmlog.i(TAG, "updateNotifyState $status");
        // The flag is saved for both true and false; only the timestamp below depends on its
        // value.
        SubscribeCookies.saveGoodsNotifyShortFlag(status);
        if (!status) {
            SubscribeCookies.saveLastSwichOff(AdjustTime.get());
        }
    }


    @RemoteMethod(name = "transferShortDistancePush")
    fun transferShortDistancePush(cargoId: Long) {
        val event = GoodsPublishNotifyEvent()
        Ymmlog.i(TAG, "transferShortDistancePush $cargoId")
        event.cargoId = cargoId
        event.bizType = "30055"
        EventBus.getDefault().post(event)
    }
}
