package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.view.HomeV2POISettingView
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The position (POI) banner of the recommend tab. It is put first in the tip chain; while it has
 * data it takes the tip bar, and it hides while the list is scrolled away from its top.
 */
class HomeV2POISettingFilter : HomeV2TipsFilter {

    private var poiView: HomeV2POISettingView? = null
    private var data: JsonElement? = null
    private var pageName: String = ""

    interface Service {
        @POST("/smart-app/recommend/poi/save")
        fun savePoi(@Body poi: JsonObject): Call<BizObjResponse<Any>>
    }

    fun refreshData(pageName: String, data: JsonElement, context: Context) {
        this.pageName = pageName
        this.data = data
        val view = poiView ?: HomeV2POISettingView(context).also { poiView = it }
        view.refreshData(data, pageName)
    }

    override fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain) {
        val view = poiView
        if (view == null || data == null) {
            recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
            return
        }
        if (view.parent != parent) {
            (view.parent as? ViewGroup)?.removeView(view)
            parent.removeAllViews()
            parent.addView(view)
        }
        view.visibility = View.VISIBLE
    }

    override fun getFloatTipType(): Int = FLOAT_TYPE_POI

    /** Drops the banner until new data comes. */
    fun hideTipsView() {
        data = null
        poiView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    fun hideViewLine() {
        poiView?.visibility = View.GONE
    }

    fun showViewLine() {
        if (data != null) poiView?.visibility = View.VISIBLE
    }

    /** Saves the position the driver picked, so the next floors use it. */
    fun postPoiData2Server(pageName: String, poiItem: JSONObject?) {
        poiItem ?: return
        val body = JsonParser.parseString(poiItem.toString()).asJsonObject
        body.addProperty("pageName", pageName)
        CMModuleHelper.getNetwork().getService(Service::class.java).savePoi(body)
            .enqueue(SilentCallback<BizObjResponse<Any>>())
    }

    companion object {
        // Not one of the float config's types, so no interception skips it.
        const val FLOAT_TYPE_POI = 0
    }
}
