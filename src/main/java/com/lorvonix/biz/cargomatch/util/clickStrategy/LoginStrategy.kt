/*
 * Sends the user to the login page when an interrupt calls for it, using the login Intent that the
 * AccountPageService from ApiManager builds; the model, cargo and page name are ignored.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import android.content.Intent
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.lib.account.AccountPageService
import com.lorvonix.lib.componentcore.ApiManager

class LoginStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240708)
        val intent = ApiManager.getImpl(AccountPageService::class.java).loginIntent(context)
        // NEW_TASK lets the start work from a non-Activity context. No callback is called, so the
        // check chain ends here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        AppMethodBeat.o(240708)
    }
}
