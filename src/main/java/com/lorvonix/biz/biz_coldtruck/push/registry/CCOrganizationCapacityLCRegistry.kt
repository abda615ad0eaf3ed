/*
 * Listens on LCPushService for pushes tagged LC_OP_TYPE on driver clients. While ActivityStack has
 * a current activity, it percent-encodes each payload and hands it to
 * CCOrganizationCapacityDialogRegistry.enqueue.
 */
package com.lorvonix.biz.biz_coldtruck.push.registry

import android.net.Uri
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.biz_coldtruck.push.ICCRegistry
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

class CCOrganizationCapacityLCRegistry : ICCRegistry {
    companion object {
        const val LC_OP_TYPE = "cc_cargo_targeted_push"

        const val TAG = "CCOrganizationCapacityLCRegistry"
    }

    /**
     * Content is forwarded only when it is non-null and checkValidPage passes; null content or no
     * current activity takes the logging branch.
     */
    private val lcConsumer = object : LCPushConsumer {
        override fun onPushData(opType: String?, content: String?) {
            Ymmlog.i(TAG, " receive lc, opType = $opType, content = $content")
            content
                ?.takeIf { checkValidPage() }
                ?.run {
                    CCOrganizationCapacityDialogRegistry.enqueue(Uri.encode(this, "UTF-8"))
                } ?: Ymmlog.i(TAG, " Current page is invalid ~")
        }
    }

    private fun checkValidPage(): Boolean {
        return ActivityStack.getInstance().current != null
    }

    /**
     * Because of the safe call, nothing is attached when LCPushService has no implementation.
     */
    override fun register() {
        ApiManager.getImpl(LCPushService::class.java)?.addPushConsumer(LC_OP_TYPE, lcConsumer)
    }

    override fun unRegister() {
    }

    override fun support(): Boolean = ClientUtil.isDriverClient()
}
