/*
 * Implements the interrupt step that needs no user input: it calls doNextCheck on the callback at
 * once, so a null callback makes it a no-op.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse

/**
 * 智能推荐
 * 无弹窗 直接执行下一条
 */
class GoodRecommendStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        callback?.doNextCheck()
    }

}
