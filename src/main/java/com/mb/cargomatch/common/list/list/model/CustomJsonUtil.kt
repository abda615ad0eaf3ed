package com.mb.cargomatch.common.list.list.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// A Gson that reads nested list rows through MBStandardDeserializer.
object CustomJsonUtil {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ListElement::class.java, MBStandardDeserializer())
        .create()
}
