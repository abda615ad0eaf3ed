/*
 * Converts address-picker data into ID lists: getCityIdsList turns the held places into string
 * codes, and convertPlaceItem2IntList collects ids from parsed PlaceItem entries. Both return null
 * when CollectionUtil.isEmpty rejects their input. Each body is wrapped in AppMethodBeat.i/o calls
 * with the same number, so every return path calls o first.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import com.mb.lib.network.response.IGsonBean
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class ColdCarCaptainAddressPickerHelper {
    var places: List<Place>? = null
    var placeResult: List<Int>? = null

    fun getCityIdsList(): List<String>? {
        AppMethodBeat.i(220608)
        if (CollectionUtil.isEmpty(places)) {
            AppMethodBeat.o(220608)
            return null
        }
        val list: MutableList<String> = ArrayList()
        for (p in places!!) {
            list.add(p.code.toString())
        }
        AppMethodBeat.o(220608)
        return list
    }

    fun convertPlaceItem2IntList(data: List<PlaceItem>?): List<Int>? {
        AppMethodBeat.i(220609)
        if (CollectionUtil.isEmpty(data)) {
            AppMethodBeat.o(220609)
            return null
        }
        val result: MutableList<Int> = ArrayList()
        for (p in data!!) {
            // Null items and null ids are skipped, so the result can be shorter than the input,
            // even empty rather than null.
            val id = p?.id ?: continue
            result.add(id)
        }
        AppMethodBeat.o(220609)
        return result
    }

    /**
     * A Gson bean whose fields are all nullable; only id is read here.
     */
    class PlaceItem : IGsonBean {
        var id: Int? = null

        var name: String? = null

        var provinceId: Int? = null

        var provinceName: String? = null

        var cityId: Int? = null

        var cityName: String? = null

        var districtId: Int? = null

        var districtName: String? = null
    }
}
