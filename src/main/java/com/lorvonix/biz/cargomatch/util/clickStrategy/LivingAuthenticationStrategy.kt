/*
 * Hands a liveness authentication check to the UcService implementation from ApiManager, and calls
 * doNextCheck only when that check reports a pass.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.app.Activity
import android.content.Context
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.verify.UcService
import com.lorvonix.biz.verify.privacy.callback.OnShowAuthenticationDialoaCallBack
import com.lorvonix.lib.common_service.AppInfoService
import com.lorvonix.lib.componentcore.ApiManager

class LivingAuthenticationStrategy : InterruptStrategy {

    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        // context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        ApiManager.getImpl(UcService::class.java)
            .showLivingAuthenticationDialogIfNeed(context as Activity, object :
                OnShowAuthenticationDialoaCallBack {
                override fun onPass() {
                    callback?.doNextCheck()
                }

                // An interrupted result leaves the callback untouched, so doNextCheck is not
                // called for it.
                override fun onInterrupted() {
                }
            })
    }

    /**
     * Compares the client type from AppInfoService; action does not consult this method.
     */
    fun isDriver(): Boolean {
        // client type 7 is the driver app
        return ApiManager.getImpl(AppInfoService::class.java)
            .appClientType == 7
    }

}
