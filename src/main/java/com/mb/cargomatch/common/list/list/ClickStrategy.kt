package com.mb.cargomatch.common.list.list

import android.content.Context
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * The check before a card of this list goes on: the cargo list's click check, run on a copy of the
 * card's message in the message type that its strategies read (the same server fields).
 */
object ClickStrategy {

    fun checkClick(type: Int?, context: Context?, mData: SubscribeMessage?, pageName: String?, callback: ClickCallback?) {
        val message = mData?.let {
            JsonUtil.fromJson(JsonUtil.toJson(it), com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage::class.java)
        }
        com.lorvonix.biz.cargomatch.common.list.list.ClickStrategy.checkClick(type, context, message, pageName, callback)
    }
}
