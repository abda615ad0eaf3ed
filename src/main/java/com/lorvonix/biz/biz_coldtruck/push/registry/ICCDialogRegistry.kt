/*
 * Base for registries that plug an IDialogInfo into DialogManagerService, registering and
 * unregistering the same instance; support is limited to driver clients.
 */
package com.lorvonix.biz.biz_coldtruck.push.registry

import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.biz.biz_coldtruck.push.ICCRegistry
import com.lorvonix.lib.componentcore.ApiManager

abstract class ICCDialogRegistry : ICCRegistry {

    abstract fun getDialogInfo(): IDialogInfo

    /**
     * Built once while the base class is constructed, before any subclass properties are set, so
     * getDialogInfo overrides must not rely on subclass state; caching the instance keeps register
     * and unregister paired.
     */
    private val dialogInfo = getDialogInfo()

    override fun register() {
        ApiManager.getImpl(DialogManagerService::class.java)?.register(dialogInfo)
    }

    override fun unRegister() {
        ApiManager.getImpl(DialogManagerService::class.java)?.unregister(dialogInfo)
    }

    override fun support(): Boolean = ClientUtil.isDriverClient()
}
