/*
 * Declares the single action each interrupt step implements; every argument but context defaults
 * to null, so callers may pass only a context.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse

interface InterruptStrategy {
    fun action(
        context: Context,
        model: CargoVerifyResponse? = null,
        mData: SubscribeMessage? = null,
        pageName: String? = null,
        callback: ActionCallback? = null
    )
}
