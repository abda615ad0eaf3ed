package com.lorvonix.biz.cargomatch.ui.list.tools

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil

/**
 * Reads back the filter parameters that SpecialListUrlAppendUtil writes into a special list's
 * Uri: start and end city codes, start distances, truck lengths and truck types, each a JSON list
 * of strings. Start and end results are always present; the truck results only when their
 * parameter is.
 */
object SpecialListUrlResolver {

    fun getDataFromUri(uri: Uri): FilterSelectedData {
        val data = FilterSelectedData()
        data.startCityResult = PlacePickResult()
        data.startCityResult.places = toPlaces(readList(uri, "startCityCodes"))
        data.startCityResult.distances = readList(uri, "startDistances") ?: ArrayList()
        data.endCityResult = PlacePickResult()
        data.endCityResult.places = toPlaces(readList(uri, "endCityCodes"))
        readList(uri, "truckLength")?.let {
            data.truckLengthResult = TruckLengthResult()
            data.truckLengthResult.truckLengthList = it
        }
        readList(uri, "truckType")?.let {
            data.truckTypeResult = TruckTypeResult()
            data.truckTypeResult.truckTypeList = it
        }
        return data
    }

    private fun readList(uri: Uri, key: String): MutableList<String>? {
        val json = uri.getQueryParameter(key)
        if (json.isNullOrEmpty()) {
            return null
        }
        return JsonUtil.fromJson<MutableList<String>>(json, object : TypeToken<MutableList<String>>() {}.type)
    }

    private fun toPlaces(codes: List<String>?): MutableList<Place> {
        val placeManager = PlaceManager.getInstance(ContextUtil.get())
        return (codes ?: emptyList()).mapNotNull { it.toIntOrNull()?.let { code -> placeManager.getPlace(code) } }.toMutableList()
    }
}
