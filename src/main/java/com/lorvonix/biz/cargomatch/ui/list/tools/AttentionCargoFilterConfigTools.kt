/*
 * Reads the cargo switch isOpenWholeNation_Android from the config service. When it is on, it
 * returns request parameters with both startCityCode and endCityCode set to 0. When it is off, it
 * returns null.
 */
package com.lorvonix.biz.cargomatch.ui.list.tools

import com.google.gson.JsonObject
import com.lorvonix.biz.configcenter.service.MBConfigService
import com.lorvonix.lib.componentcore.ApiManager

/**
 * desc：关注货源的浏览全国配置
 **/
object AttentionCargoFilterConfigTools {
    fun creatInputParamsByConfig(): JsonObject? {
        val config = ApiManager.getImpl(MBConfigService::class.java)
        val isOpenWholeNation = config.getConfig("cargo", "isOpenWholeNation_Android", false)
        if (isOpenWholeNation){
            val jsonObject = JsonObject()
            jsonObject.addProperty("startCityCode",0)
            jsonObject.addProperty("endCityCode",0)
            return jsonObject
        }
        return null
    }
}
