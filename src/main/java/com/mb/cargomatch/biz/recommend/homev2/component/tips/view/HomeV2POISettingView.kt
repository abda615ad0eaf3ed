/*
 * Renders a location strip and a search-settings entry from a loosely typed Gson object. It fills
 * icons and texts, sends exposure events, and binds two click listeners that route to URLs taken
 * from the same object. The layout is inflated in `init`, so every `findViewById` in `refreshData`
 * resolves against it. Each `refreshData` call replaces both listeners, and they capture that
 * call's JSON and address string.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.loader.ImageLoader

class HomeV2POISettingView(context: Context) : LinearLayout(context) {

    init {
        inflate(context, R.layout.view_poi_setting_float_position_layout, this)
    }

    @SuppressLint("SetTextI18n")
    fun refreshData(data: JsonElement, pageName: String) {
        // Arrays, primitives and `JsonNull` leave the view untouched and send no exposure events.
        if (data.isJsonObject.not()) {
            return
        }

        val jsonObjectData = data.asJsonObject

        // 头像icon
        jsonObjectData.get("headIcon")?.takeIf { it !is JsonNull }?.asString?.let {
            ImageLoader.with(context)
                .load(it).into(findViewById<ImageView>(R.id.poi_icon))
        }

        // 定位前提示语，不为空时显示 noPoiDescText，为空时显示“定位城市 XX区域”
        val posNo = jsonObjectData.get("noPoiDescText")
            ?.takeIf { it !is JsonNull }?.asString
        // This stays as the tracked address when the no-location text is shown, because only the
        // other branch overwrites it.
        var exposureAddress = "暂无定位"
        // A missing, `JsonNull` or empty `noPoiDescText` selects this branch. City, district and
        // description are each shown or hidden on their own key.
        if (posNo.isNullOrEmpty()) {
            findViewById<TextView>(R.id.poi_no).visibility = View.GONE
            setTextByKeyFromJsonData(jsonObjectData, "cityName", findViewById(R.id.poi_city))
            setTextByKeyFromJsonData(jsonObjectData, "districtName", findViewById(R.id.poi_district))
            setTextByKeyFromJsonData(jsonObjectData, "descText", findViewById(R.id.poi_flag))
            // Reads back the text just set, e.g. cityName "A" and districtName "B" give "A B".
            exposureAddress = findViewById<TextView>(R.id.poi_city).text.toString() + " " +
                    findViewById<TextView>(R.id.poi_district).text.toString()
        } else {
            // City, district and description are hidden, and the tracked address keeps its
            // default.
            findViewById<TextView>(R.id.poi_no).visibility = View.VISIBLE
            findViewById<TextView>(R.id.poi_no).text = posNo
            // 城市、区域、副标题区域隐藏
            findViewById<TextView>(R.id.poi_city).visibility = View.GONE
            findViewById<TextView>(R.id.poi_district).visibility = View.GONE
            findViewById<TextView>(R.id.poi_flag).visibility = View.GONE
        }
        // Runs on every `refreshData` call, so each refresh records another exposure.
        CMModuleHelper.getTracker()
            .exposure(pageName, "homepage_poi")
            .region("poi_module")
            .param("recommand_address_name", exposureAddress)
            .track()

        // 搜索设置文案
        setTextByKeyFromJsonData(jsonObjectData, "searchSettingsText",
            findViewById(R.id.setting))
        // Fires even when `searchSettingsText` is absent and the setting label is hidden.
        CMModuleHelper.getTracker()
            .exposure(pageName, "seek_set")
            .region("poi_module")
            .track()

        // 搜索设置icon
        jsonObjectData.get("searchSettingsIcon")?.takeIf { it !is JsonNull }?.asString?.let {
            ImageLoader.with(context)
                .load(it).into(findViewById<ImageView>(R.id.arrow_go))
        }

        // The URL is read at tap time from the captured object. A missing, null or non-primitive
        // value passes null to the router call.
        findViewById<LinearLayout>(R.id.left_container).setOnClickListener {
            CMUtil.startRouterJump(context,
                jsonObjectData.get("jumpPoiUrl")
                    ?.takeIf { !it.isJsonNull && it is JsonPrimitive }
                    ?.asString)

            CMModuleHelper.getTracker()
                .tap(pageName, "homepage_poi")
                .region("poi_module")
                .param("recommand_address_name", exposureAddress)
                .track()
        }

        findViewById<LinearLayout>(R.id.right_container).setOnClickListener {
            CMUtil.startRouterJump(context,
                jsonObjectData.get("jumpSearchSettingsUrl")
                    ?.takeIf { !it.isJsonNull && it is JsonPrimitive }
                    ?.asString)

            CMModuleHelper.getTracker()
                .tap(pageName, "seek_set")
                .region("poi_module")
                .track()
        }
    }

    /**
     * Uses `let` rather than `?.let`, so a missing or `JsonNull` value still enters the block as
     * null and hides the view. An empty string also hides it.
     */
    private fun setTextByKeyFromJsonData(data:JsonObject,key:String,tv: TextView) {
        data.get(key)?.takeIf { it !is JsonNull }?.asString.let {
            if (it.isNullOrEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                tv.text = it
            }
        }
    }
}
