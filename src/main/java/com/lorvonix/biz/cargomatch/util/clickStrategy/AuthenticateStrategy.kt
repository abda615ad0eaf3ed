/*
 * Runs the shared authentication check before a cargo click and lets the chain continue only when
 * that check returns true.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context

import com.lorvonix.biz.cargo.impl.util.NewConfigUtil
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.verify.AuthCheckerService
import com.lorvonix.biz.verify.listener.VerifyDialogListener
import com.lorvonix.lib.componentcore.ApiManager

class AuthenticateStrategy : InterruptStrategy {
    override fun action(context: Context, model: CargoVerifyResponse?, mData: SubscribeMessage?, pageName: String?, callback: ActionCallback?) {
        val authCheckerService =
                ApiManager.getImpl(AuthCheckerService::class.java) as AuthCheckerService
        // checkAllStatus gets 2, the page name, a VerifyDialogListener that overrides nothing and
        // the configured cargo auth tip; on false no callback runs, so the click stops here.
        if (authCheckerService.checkAllStatus(context, 2,
                        pageName, object : VerifyDialogListener() {},
                        NewConfigUtil.getCargoAuthTip())) {
            callback?.doNextCheck()
        }
    }

}
