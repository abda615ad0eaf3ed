/*
 * Interrupt step that passes the click's verification response and subscribe message to
 * AccuratePriorityChecker, and continues to the next check only when the checker invokes process.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context

import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.helper.AccuratePriorityChecker
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse

class AccuratePriorityStrategy : InterruptStrategy {
    override fun action(context: Context, model: CargoVerifyResponse?, mData: SubscribeMessage?, pageName: String?, callback: ActionCallback?) {
        // doNextCheck is called only from process, so the chain stops here unless the checker
        // calls it.
        AccuratePriorityChecker().check(context, mData, model,
                object : AccuratePriorityChecker.Checker {
                    override fun process() {
                        callback?.doNextCheck()
                    }

                })
    }
}
