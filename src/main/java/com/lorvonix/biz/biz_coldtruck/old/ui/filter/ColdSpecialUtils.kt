/*
 * Checks and trims lists of places against server-supplied province and city codes, where place
 * depth runs 0 root, 1 province, 2 city and 3 district. isInServerFilterData is the shared test.
 * The list filters call it inside removeAll, so they change the caller's list and return that same
 * list. A district is judged by its parent city, fetched through PlaceManager. Null or empty
 * server city data turns every city check off, while selected goods are matched separately against
 * FilterItemData keys.
 */
package com.lorvonix.biz.biz_coldtruck.old.ui.filter

import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

object ColdSpecialUtils {

    /**
     * 判断某一城市是否在服务端返回数据范围内
     * depth：0 根地名，1 省份，2 城市，3 区县
     */
    fun isInServerFilterData(place: Place, serverCityData: List<SpecialOfferRouteData.CityObj?>?): Boolean {
        // Null or empty server data lets every place pass, so callers see no filtering.
        if (CollectionUtil.isEmpty(serverCityData)) {
            return true
        }
        // Any depth outside 0 to 3 falls through to false.
        when (place.depth) {
            0 -> return true
            1 -> {
                if (serverCityData?.any { it?.provinceCode == place.code } == true) {
                    return true
                }
            }
            2 -> {
                // Only the first entry for the city's province is searched. With an entry of
                // province 10 and cities [1001, 1002], city 1002 under 10 passes and 1003 fails.
                val obj = serverCityData?.firstOrNull {
                    it?.provinceCode == place.parentCode
                }
                if (obj?.cityCode?.contains(place.code) == true) {
                    return true
                }
            }
            3 -> {
                // A district takes its parent city's result, through the depth 2 branch.
                val place1: Place = PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(place.parentCode)
                return isInServerFilterData(place1, serverCityData)
            }
        }
        return false
    }

    /**
     * 过滤不在服务端数据范围内的城市，全部被过滤时补充一个最终筛选城市
     */
    fun selectFinalPlaces(places: MutableList<Place>,
                          serverCityData: List<SpecialOfferRouteData.CityObj>?,
                          filterLevel: String): List<Place> {
        if (CollectionUtil.isEmpty(serverCityData)) {
            return places
        }
        // This is taken before removal so a fallback can be built from it. last() throws if places
        // is empty while server data is not.
        val place = places.last()
        places.removeAll { place: Place ->
            !ColdSpecialUtils.isInServerFilterData(place, serverCityData)
        }
        if (CollectionUtil.isEmpty(places)) {
            var place1 = selectFinalPlace(place, serverCityData)
            // Level "0" needs a province, so the result is lifted to its parent. Level "1" needs a
            // city, so it takes the first child that passes the server data, else the first child.
            // first() throws when there are no children.
            if (filterLevel == "0" && place1.depth != 1) {
                place1 = PlaceManager.getInstance(PluginCargoContextUtil.get()).getParent(place1)
            }
            if (filterLevel == "1" && place1.depth != 2) {
                val children: List<Place> = PlaceManager.getInstance(PluginCargoContextUtil.get()).getChildren(place1.code)
                place1 = children.firstOrNull { isInServerFilterData(it, serverCityData) } ?: children.first()
            }
            // The caller's list now holds the single fallback place.
            places.add(place1)
        }
        return places

    }

    /**
     * 根据服务端城市数据，选择最终的筛选城市
     * 1、根地名，直接返回。
     * 2、省份，取服务端数据中第一个省份。
     * 3、城市，取所属省份配置的第一个城市，没有则按所属省份处理。
     * 4、区县，按上一级城市处理。
     */
    fun selectFinalPlace(place: Place, serverCityData: List<SpecialOfferRouteData.CityObj>?): Place {
        if (CollectionUtil.isEmpty(serverCityData)) {
            return place
        }

        // Depth 0 and unknown depths fall through and come back unchanged.
        when (place.depth) {
            1 -> {
                // Any province maps to the first server entry's province, not necessarily its own.
                val obj = serverCityData?.firstOrNull()
                if (obj != null) {
                    return PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(obj.provinceCode)
                } else {
                    return place
                }
            }
            2 -> {
                val obj = serverCityData?.firstOrNull { it?.provinceCode == place.parentCode }
                val code = obj?.cityCode?.firstOrNull()
                // A city code of 0 counts as missing. A city whose province has no entry or no
                // cities climbs to that province, which then becomes the first server province.
                if (code != null && code != 0) {
                    return PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(code)
                } else {
                    val place1: Place = PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(place.parentCode)
                    return selectFinalPlace(place1, serverCityData)
                }
            }
            3 -> {
                // A district is handled as its parent city.
                val place1: Place = PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(place.parentCode)
                return selectFinalPlace(place1, serverCityData)
            }
        }
        return place
    }

    /**
     * 按服务端城市数据过滤根地名或省份下的子级城市
     */
    fun coldCityFilter(parentPlace: Place, childrenPlace: MutableList<Place>?, serverCityData: List<SpecialOfferRouteData.CityObj>?): List<Place>? {
        if (CollectionUtil.isEmpty(serverCityData)) {
            return childrenPlace
        }

        // Children of a city parent (depth 2) or deeper are returned unfiltered.
        if (parentPlace.depth == 0 || parentPlace.depth == 1) {
            childrenPlace?.removeAll { child -> !ColdSpecialUtils.isInServerFilterData(child, serverCityData) }
        }
        return childrenPlace
    }

    /**
     * 按服务端城市数据过滤城市列表
     */
    fun coldListFilter(places: MutableList<Place>?, serverCityData: List<SpecialOfferRouteData.CityObj>?): List<Place>? {
        if (CollectionUtil.isEmpty(serverCityData)) {
            return places
        }

        // There is no parent check here; each place is tested by its own depth.
        places?.removeAll { !isInServerFilterData(it, serverCityData) }
        return places
    }

    /**
     * 对选中的货物进行过滤
     */
    fun coldGoodsFilter(selectedData: MutableList<String>, serverGoodsData: List<FilterItemData>?) : List<String> {
        // Empty strings are always kept; others stay only when a server item has the same key.
        selectedData.removeAll { !TextUtils.isEmpty(it) && !isGoodsInServerData(it, serverGoodsData) }
        return selectedData
    }

    /**
     * 判断选中的货物是否在服务端的返回中
     */
    private fun isGoodsInServerData(selected: String, serverGoodsData: List<FilterItemData>?) : Boolean {
       // Null server data keeps every selection, but an empty list matches nothing, so all
       // non-empty selections are removed.
       if (serverGoodsData == null) {
           return true
       }

       return serverGoodsData.any {
           it?.key == selected
       }
    }
}
