/*
 * Narrows place and goods selections to what a server-supplied list of provinces with their city
 * codes allows, removing entries from the caller's mutable lists in place and returning those same
 * lists. Every place check goes through isInServerFilterData, which matches by depth: a province
 * by its province code, a city by the code list under its province, and a district through its
 * parent city. When the server list is empty or null, every place passes and each place filter
 * returns its input unchanged. selectFinalPlaces uses selectFinalPlace to add one replacement when
 * every place is filtered out.
 */
package com.lorvonix.biz_cargomatch.ui.filter

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

object ColdSpecialUtils {
  /**
   * A depth-0 place always passes. A district is looked up through PlaceManager and judged by its
   * parent, so it passes when its city does. Depths outside 0 to 3 give false. Example: a city
   * with code X and parentCode P passes only if the first entry with provinceCode P lists X in its
   * cityCode.
   */
  fun isInServerFilterData(
      place: Place,
      serverCityData: List<SpecialOfferRouteData.CityObj?>?
  ): Boolean {
    if (CollectionUtil.isEmpty(serverCityData)) return true//默认展示
    when (place.depth) {
      0 -> return true
      1 -> return serverCityData?.any { it?.provinceCode == place.code } ?: false

      2 -> {
        return serverCityData?.firstOrNull { it?.provinceCode == place.parentCode }
            ?.cityCode?.any { it == place.code } ?: false
      }

      3 -> {
        val place = PlaceManager.getInstance(PluginCargoContextUtil.get())
            .getPlace(place.parentCode)
        return isInServerFilterData(place, serverCityData)
      }
    }
    return false
  }

  fun selectFinalPlaces(
      places: MutableList<Place>,
      serverCityData: List<SpecialOfferRouteData.CityObj?>?,
      filterLevel: String//0省  1市
  ): List<Place> {
    if (CollectionUtil.isEmpty(serverCityData)) return places
    //判断是否是合法的
    val last = places.last()
    val iterator = places.iterator()
    while (iterator.hasNext()) {
      if (!isInServerFilterData(iterator.next(), serverCityData)) {
        iterator.remove()
      }
    }
    if (CollectionUtil.isEmpty(places)) {
      var finalPlace = selectFinalPlace(last, serverCityData)
      // "0" forces a depth-1 result by taking the parent; "1" forces depth 2 by taking the first
      // child that passes the server filter, or the first child if none does.
      if (filterLevel == "0") {
        if (finalPlace.depth != 1) {
          finalPlace = PlaceManager.getInstance(PluginCargoContextUtil.get())
              .getParent(finalPlace)
        }
      }
      if (filterLevel == "1") {
        if (finalPlace.depth != 2) {
          val children = PlaceManager.getInstance(PluginCargoContextUtil.get())
              .getChildren(finalPlace.code)
          finalPlace = children.firstOrNull { isInServerFilterData(it, serverCityData) }
              ?: children.first()
        }
      }
      places.add(finalPlace)
    }
    return places
  }

  /**
   * Moves a place to one the server list supports. A province is replaced by the first server
   * entry's province. A city is replaced by the first city code listed under its province. A
   * district resolves through its city. A depth-0 place or an unknown depth is returned as it is.
   */
  fun selectFinalPlace(
      place: Place,
      serverCityData: List<SpecialOfferRouteData.CityObj?>?
  ): Place {
    if (CollectionUtil.isEmpty(serverCityData)) return place
    //从最高一层级判断
    when (place.depth) {
      0 -> {
        return place
      }

      1 -> {
        val serverData = serverCityData?.firstOrNull()
        if (serverData != null) {
          return PlaceManager.getInstance(PluginCargoContextUtil.get())
              .getPlace(serverData.provinceCode)
        }
        return place
      }

      2 -> {
        val cCode = serverCityData?.firstOrNull { it?.provinceCode == place.parentCode }
            ?.cityCode?.firstOrNull()
        // A missing or 0 city code moves the choice up to the province. That step then takes the
        // first server entry's province, which may not be this city's province.
        if (cCode == null || cCode == 0) {
          val parent = PlaceManager.getInstance(PluginCargoContextUtil.get())
              .getPlace(place.parentCode)
          return selectFinalPlace(parent, serverCityData)
        } else {
          return PlaceManager.getInstance(PluginCargoContextUtil.get())
              .getPlace(cCode)
        }
      }

      3 -> {
        val p = PlaceManager.getInstance(PluginCargoContextUtil.get())
            .getPlace(place.parentCode)
        return selectFinalPlace(p, serverCityData)
      }
    }
    return place
  }

  //过滤
  fun coldCityFilter(
      parentPlace: Place,
      childrenPlace: MutableList<Place?>?,
      serverCityData: List<SpecialOfferRouteData.CityObj?>?
  ): MutableList<Place?>? {
    if (CollectionUtil.isEmpty(serverCityData)) return childrenPlace
    //省
    if (parentPlace.depth == 0) {
      childrenPlace?.iterator()?.let {
        while (it.hasNext()) {
          val next = it.next()
          if (next != null && !isInServerFilterData(next, serverCityData)) {
            it.remove()
          }
        }
      }
    } else if (parentPlace.depth == 1) {
      childrenPlace?.iterator()?.let {
        while (it.hasNext()) {
          val next = it.next()
          if (next != null && !isInServerFilterData(next, serverCityData)) {
            it.remove()
          }
        }
      }
    }
    return childrenPlace
  }

  fun coldListFilter(
      places: MutableList<Place?>?,
      serverCityData: List<SpecialOfferRouteData.CityObj?>?
  ): MutableList<Place?>? {
    if (CollectionUtil.isEmpty(serverCityData)) return places
    //直接过滤
    places?.iterator()?.let {
      while (it.hasNext()) {
        val next = it.next()
        if (next != null && !isInServerFilterData(next, serverCityData)) {
          it.remove()
        }
      }
    }
    return places
  }

  fun coldGoodsFilter(
      selectedData: MutableList<String>,
      serverGoodsData: List<FilterItemData?>?
  ): MutableList<String> {
    //过滤
    selectedData.iterator().let {
      while (it.hasNext()) {
        val next = it.next()
        if (!TextUtils.isEmpty(next)) {
          if (!isGoodsInServerData(next, serverGoodsData)) {
            it.remove()
          }
        }
      }
    }
    return selectedData
  }

  private fun isGoodsInServerData(
      selected: String,
      serverGoodsData: List<FilterItemData?>?
  ): Boolean {
    // A null server list lets every selection pass. An empty server list makes any() return false,
    // so every non-empty selection is removed.
    return serverGoodsData?.any { it?.key == selected } ?: true
  }
}
