/*
 * Binds a CCCommonBizPushConsumer to push biz type BIZ_TYPE through PushModularCenter on driver
 * clients, and removes it by the same type in unRegister.
 */
package com.lorvonix.biz.biz_coldtruck.push.registry

import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.push.CCCommonBizPushConsumer
import com.lorvonix.biz.biz_coldtruck.push.ICCRegistry
import com.lorvonix.lib.push.PushModularCenter

class CCOrganizationCapacityPushRegistry : ICCRegistry {
    companion object {
        const val BIZ_TYPE = "35144"
    }

    /**
     * One consumer instance is created with the registry and reused on every register call.
     */
    private val consumer = CCCommonBizPushConsumer()

    override fun register() {
        CCModule.coreBiz(PushModularCenter::class.java)
            .register(BIZ_TYPE, consumer)
    }

    override fun unRegister() {
        CCModule.coreBiz(PushModularCenter::class.java).unregister(BIZ_TYPE)
    }

    override fun support(): Boolean = ClientUtil.isDriverClient()
}
