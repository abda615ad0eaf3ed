/*
 * Provides stateless helpers for the intraday cargo main search: filling in default filter
 * selections, computing guide anchor positions and requesting the top tabs. The check methods keep
 * a non-empty user selection as is and otherwise fall back to defaults from
 * CargoDynamicConfigDataSource. fetchChannel picks a logged-in or visitor endpoint and reports
 * through the given callback.
 */
package com.mb.cargomatch.biz.search.intradaycargo.helper

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabRequest
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabResponse
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.ViewLocation
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.mb.lib.network.core.BizSafeCallback
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager
import java.util.ArrayList
import java.util.Arrays

object IntradayCargoMainSearchHelper {

/**
 * Overwrites any existing load-time selection on the passed object with the fixed values "100" and
 * "200" and returns that same object.
 */
fun updateTimeFilter(source: FilterSelectedData): FilterSelectedData {
    var list= Arrays.asList<String>( "100", "200");
    source.loadTimeResult= LoadTimeResult();
    source.loadTimeResult.loadTimeList=ArrayList(list)
    return source
    }

    private fun splitString(str: String?): List<String> {
        var arr = ArrayList<String>()
        if (TextUtils.isEmpty(str)) {
            return arr;
        }
        val parts = str!!.split(",")
        return ArrayList(parts)
    }

    /**
     * 冷藏车型判空，如果传入的结果为空，或者结果里面没有，就返回配置的数据
     *
     * @param currentSelectedData
     * @return
     */
    fun checkColdTruckTypes(currentSelectedData: TruckTypeResult?): TruckTypeResult?{
        // A non-empty user selection wins; a null or empty one falls through to the configured
        // cold-truck defaults.
        if (null != currentSelectedData && !CollectionUtil.isEmpty(currentSelectedData.truckTypeList)){
            return currentSelectedData
        }
        val dataSource = CargoDynamicConfigDataSource.getInstance()
        val resultTypes = dataSource.coldCargoFilterDefaultChoice()
        val list = ListConvertHelper.INSTANCE.convertInt2String(resultTypes)
        // With an existing but empty selection and no defaults, the original object is returned;
        // with a null selection, a new result carrying the converted list is returned even if that
        // list is empty.
        if (null != currentSelectedData && CollectionUtil.isEmpty(list)){
            return currentSelectedData
        }
        val trucks = TruckTypeResult()
        trucks.truckTypeList = list
        return trucks
    }

    /**
     * 判断选中数据中的货物类型，如果为空添加默认值
     * @param currentSelectedData 当前选中的货物类型
     *
     */
    fun checkAllGoodsTypes(currentSelectedData: CargoTypeResult?): CargoTypeResult? {
        if (null != currentSelectedData && !CollectionUtil.isEmpty(currentSelectedData.cargoTypeList)) {
            return currentSelectedData
        }
        val dataSource = CargoDynamicConfigDataSource.getInstance()
        val resultList = dataSource.newCargoTypeList
        // Same fallback rules as checkColdTruckTypes, except the defaults are cargo type configs
        // whose optionValue values are copied one by one into a new result.
        if (null != currentSelectedData && CollectionUtil.isEmpty(resultList)){
            return currentSelectedData
        }
        val res = CargoTypeResult()
        res.cargoTypeList = ArrayList()
        for (config in resultList!!) {
            res.cargoTypeList.add(config.optionValue)
        }
        return res
    }




    /**
     * 获取引导图数据
     *
     * @param sourceView
     * @return
     */
    fun getGuideData(sourceView: ViewGroup): ArrayList<ViewLocation>? {
        // Returns null when the search bar is gone, since its children then have no laid-out
        // screen position.
        if (sourceView.visibility == View.GONE) {
            return null
        }
        // Assumes the first child is the search layout and its first child is the start-city view;
        // addGuide never returns null, so the list ends with one entry.
        val searchLayout = sourceView.getChildAt(0) as ViewGroup
        val guideData = ArrayList<ViewLocation>()
        //起点城市;
        val startCity = searchLayout.getChildAt(0)
        var startCityLocation = addGuide("start_city", startCity)
        if (startCityLocation != null) {
            guideData.add(startCityLocation)
        }
        return guideData
    }

    /**
     * 将view的位置转化为guide需要的数据
     *
     * @param tag
     * @param v
     */
    fun addGuide(tag: String, v: View): ViewLocation? {
        // Records only the view's top-left corner in screen coordinates from getLocationOnScreen,
        // plus the tag; the size is not captured.
        val location = ViewLocation()
        val leftTop = IntArray(2)
        v.getLocationOnScreen(leftTop)
        location.left = leftTop[0]
        location.top = leftTop[1]
        location.tag = tag
        return location
    }

    /**
     *接口获取tab
     */
    fun fetchChannel(
        context: Context,
        starts: List<Int>,
        ends: List<Int>,
        callback: BizSafeCallback<MainSearchTabResponse>
    ) {
        // Start and end city codes are sent as strings produced by ListConvertHelper from the
        // integer lists.
        val request = MainSearchTabRequest()
        request.startCodes = (
            ListConvertHelper.INSTANCE.convertIntegerList2StringWithComma(
                starts
            )
        )
        request.endCodes = (
            ListConvertHelper.INSTANCE.convertIntegerList2StringWithComma(
                ends
            )
        )
        // Logged-in users hit getShowTopTab and visitors hit getVisitorShowTopTab; both enqueue
        // asynchronously and deliver to the same callback.
        val isLogin = (ApiManager.getImpl(AccountService::class.java) as AccountService).isLogin(context)
        if (isLogin) {
            CMModuleHelper.getNetwork().getService(CMApi::class.java)
                .getShowTopTab(request).enqueue(callback)
        } else {
            CMModuleHelper.getNetwork().getService(CMApi::class.java)
                .getVisitorShowTopTab(request).enqueue(callback)
        }
    }
}
