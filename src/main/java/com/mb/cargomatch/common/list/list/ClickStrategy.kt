package com.mb.cargomatch.common.list.list

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * The check before a card of this list goes on: the cargo list's click check, run on a copy of the
 * card's message in the message type that its strategies read (the same server fields; the
 * card's drawables are left out of the copy).
 */
object ClickStrategy {

    private val gson = GsonBuilder().addSerializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean = Drawable::class.java.isAssignableFrom(f.declaredClass)

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }).create()

    fun checkClick(type: Int?, context: Context?, mData: SubscribeMessage?, pageName: String?, callback: ClickCallback?) {
        val message = mData?.let {
            gson.fromJson(gson.toJson(it), com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage::class.java)
        }
        com.lorvonix.biz.cargomatch.common.list.list.ClickStrategy.checkClick(type, context, message, pageName, callback)
    }
}
