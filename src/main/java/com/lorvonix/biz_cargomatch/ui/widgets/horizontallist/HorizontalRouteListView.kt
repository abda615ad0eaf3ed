/*
 * A horizontally scrolling strip of route cards: it asks the recommend-route service which routes
 * to show and lets the user toggle which ones are selected. Callers call init first to set the
 * page name and source used in requests and tracking, then call refresh; its callback rebuilds the
 * cards through refreshViews and passes the selection to dataListener. routeList holds the routes
 * on screen, and mSelectedPosition holds indices into it. Clicks, getSelectedData and
 * getSelectedList all read both. A click can never clear the last selected card; a toast appears
 * instead.
 */
package com.lorvonix.biz_cargomatch.ui.widgets.horizontallist

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mb.lib.network.core.BizSafeCallback
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.constant.ListPageNameConstant
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route
import com.lorvonix.biz.cargomatch.model.list.recommendroute.RecommendRouteRequest
import com.lorvonix.biz.cargomatch.model.list.recommendroute.RecommendRouteResponse
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.util.DensityUtil

/**
 * 横向推荐线路列表，可多选线路
 */
class HorizontalRouteListView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyle) {
    /**
     * Created on first use and then reused, so repeated taps show the same Toast again instead of
     * stacking new ones.
     */
    var toast: Toast? = null
    var dataListener: OnDataChangedListener? = null
    var pageName: String? = null
    var source:String? = null
    var trackExtra: Map<String, Any>? = null
    /**
     * Card order matches this list's order, and every index in mSelectedPosition points into it.
     */
    var routeList: MutableList<Route>? = ArrayList()
    /**
     * Only the two-argument refresh sets this, and getAllRouteJson matches its positions against
     * mSelectedPosition.
     */
    var mAllRouteList: MutableList<Route>? = ArrayList()
    /**
     * When this is null, getSelectedData returns null; an empty list means nothing is selected.
     */
    var mSelectedPosition: MutableList<Int>? = ArrayList()

    var mCardContainerLl: LinearLayout? = LinearLayout(context)

    init {
        mCardContainerLl?.apply {
            orientation = LinearLayout.HORIZONTAL
            // The height is fixed at 50dp with 8dp padding top and bottom, so cards with
            // MATCH_PARENT height get 50 - 16 = 34dp.
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50f))
            setPadding(
                DensityUtil.dip2px(context, 15f),
                DensityUtil.dip2px(context, 8f),
                DensityUtil.dip2px(context, 15f),
                DensityUtil.dip2px(context, 8f)
            )
        }

        // A HorizontalScrollView takes a single direct child, so all cards go inside this
        // container.
        addView(mCardContainerLl)
    }

    fun init(pagename: String, extra: Map<String, Any>?) {
        pageName = pagename
        trackExtra = extra
        // When extra is null or has no "source" key, the value falls back to "0"; every recommend
        // request sends it.
        source = extra?.get("source")?.toString() ?: "0"
    }

    fun refresh(
        data: MutableList<Route>? = ArrayList(), selectedPosition: MutableList<Int>?
    ) {
        // Stores the caller's full list for getAllRouteJson, then sends the request without start
        // cities.
        mAllRouteList = data
        refresh(null, data, selectedPosition)
    }

    fun refresh(
        startList: List<String>?,
        data: MutableList<Route>? = ArrayList(),
        selectedPosition: MutableList<Int>?
    ) {
        // The request carries the candidate routes, the start cities and the caller's default
        // selection; the response gives the routes to show and the selection to use.
        val request = RecommendRouteRequest()
        request.businessInfoDto = BusinessInfoDto()
        request.businessInfoDto.accessBusinessParty = ListPageNameConstant.getHumpName(pageName)
        request.businessInfoDto.source = source
        request.routeList = data
        request.cargoDto = CargoDto()
        request.cargoDto.startList = startList

        request.routeInfoDto = RecommendRouteRequest.SelectedPosition()
        request.routeInfoDto.defaultSelectedPosition = selectedPosition
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .recommendRoute(request).enqueue(object : BizSafeCallback<RecommendRouteResponse>(context) {
                override fun onBizSuccess(data: RecommendRouteResponse?) {
                    // A null response or a null routeList renders as empty and hides the view. The
                    // listener runs only after the views are rebuilt, so getSelectedData reads the
                    // new state.
                    refreshViews(data?.routeList ?: ArrayList(), data?.defaultSelectedPosition)
                    dataListener?.onDataSelected(getSelectedData())
                }
            })
    }

    /**
     * Each selected index is mapped to its route in routeList, so every index must be in range.
     */
    fun getSelectedData(): List<Route>? {
        if (mSelectedPosition == null) return null
        val result = ArrayList<Route>()
        for (index in mSelectedPosition!!) {
            routeList?.get(index)?.let { result.add(it) }
        }
        return result
    }

    fun getSelectedList(): String {
        val jsonArray = JsonArray()
        // Returns "[]" when there is no selection list.
        if (mSelectedPosition == null) return jsonArray.toString()
        for (index in mSelectedPosition!!) {
            routeList?.get(index)?.let { jsonArray.add(getSimpleLineItem(it)) }
        }

        return jsonArray.toString()
    }

    fun refreshViews(data: List<Route>, selectedPosition: MutableList<Int>? = null) {
        mCardContainerLl?.removeAllViews()
        routeList?.clear()
        if (CollectionUtil.isEmpty(data)) {
            // Empty data clears the selection and hides the whole strip.
            mSelectedPosition = ArrayList()
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        routeList?.addAll(data)

        // The server's selection is used as it is; if it is null or empty, every route is
        // selected, so three routes give [0, 1, 2].
        mSelectedPosition = selectedPosition
        if (CollectionUtil.isEmpty(selectedPosition)) {
            mSelectedPosition = ArrayList()
            for (index in data.indices) {
                mSelectedPosition?.add(index)
            }
        }

        // Each card is followed by a 15dp spacer.
        for (index in data.indices) {
            mCardContainerLl?.addView(getCard(data[index], mSelectedPosition?.contains(index)))
            mCardContainerLl?.addView(getEmptyView())
        }
        // 去掉最后一个多余的间隔
        if ((mCardContainerLl?.childCount ?: 0) > 0) {
            // Removes the spacer after the last card, so three routes end with 5 children instead
            // of 6.
            mCardContainerLl?.removeViewAt((mCardContainerLl?.childCount ?: 1) - 1)
        }
    }

    fun getEmptyView(): View {
        val view = View(context)
        val params =
            LinearLayout.LayoutParams(DensityUtil.dip2px(context, 15f), LayoutParams.MATCH_PARENT)
        view.layoutParams = params
        return view
    }

    fun getCard(content: Route, isSelected: Boolean? = null): View {
        val tv = TextView(context)
        val params = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        tv.layoutParams = params
        tv.minWidth = DensityUtil.dip2px(context, 100f)
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tv.gravity = Gravity.CENTER
        tv.textSize = 14f

        // A null isSelected draws the card as unselected.
        changeTxtState(tv, isSelected == true)

        // When a city name is empty, the name is looked up from its code through PlaceManager,
        // with 0 used for a null code.
        val startCity =
            if (TextUtils.isEmpty(content.startCityName)) PlaceManager.getInstance(context)
                .getPlaceName(content.startCityCode ?: 0) else content.startCityName
        val endCity = if (TextUtils.isEmpty(content.endCityName)) PlaceManager.getInstance(context)
            .getPlaceName(content.endCityCode ?: 0) else content.endCityName

        // Built once per card and sent as the tracking payload on every tap.
        val jsonArray = JsonArray().apply {
            add(getSimpleLineItem(content))
        }

        tv.text = " $startCity ⇀ $endCity "

        tv.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The position is found at click time with indexOf on routeList instead of keeping
                // the loop index.
                val index = routeList?.indexOf(content) ?: 0
                CMModuleHelper.getTracker()
                    .tap(pageName!!, "recommand-filter")
                    .region("cargoScreeningConditions")
                    .param("route_item_position", index)
                    .param("selected_line", jsonArray.toString())
                    .param(trackExtra)
                    .track()
                // Removing the only selected card would leave nothing selected, so the state stays
                // the same and a toast is shown.
                if (isRemoveLastItem(index)) {
                    showToast()
                    return
                }
                // A null selection list counts as -1, which means not selected.
                val isSelect = mSelectedPosition?.indexOf(index) ?: -1 > -1
                if (isSelect) {
                    mSelectedPosition?.remove(index)
                } else {
                    mSelectedPosition?.add(index)
                    // Keeps indices in ascending order, so getSelectedData returns routes in
                    // display order.
                    mSelectedPosition?.sort()
                }
                // Only this card is restyled; the other cards are left as they are.
                changeTxtState(v as TextView, !isSelect)
                dataListener?.onDataSelected(getSelectedData())

            }
        })
        return tv
    }

    fun changeTxtState(tv: TextView, isSelected: Boolean) {
        // Selected cards use orange text and the selected background; unselected cards use dark
        // grey text.
        tv.setBackgroundResource(if (isSelected) R.drawable.shape_place_view_selected_new_expand_bg else R.drawable.shape_place_view_unselected_new_expand_bg)
        tv.setTextColor(Color.parseColor(if (isSelected) "#FFFF5B00" else "#FF333333"))
    }

    fun getAllRouteJson(): String {
        // Returns "" when the list is null, and "[]" when the list is empty.
        if (mAllRouteList == null) return ""
        val jsonArray = JsonArray()
        mAllRouteList?.forEachIndexed { index, value ->
            val item = JsonObject()
            item.addProperty("start", value.startCityCode.toString())
            item.addProperty("end", value.endCityCode.toString())
            // Each item carries its codes as strings and a 1 or 0 flag taken from
            // mSelectedPosition at the same position.
            item.addProperty("selected", isSelected(index))
            jsonArray.add(item)
        }
        return JsonUtil.toJson(jsonArray)
    }

    private fun isSelected(position: Int): Int {
        return if (mSelectedPosition?.contains(position) == true) 1 else 0
    }

    /**
     * 判断当前点击的item是否是唯一选中的项
     */
    private fun isRemoveLastItem(position: Int): Boolean {
        // True only when exactly one card is selected and it is this position.
        if (mSelectedPosition?.size == 1 && mSelectedPosition?.contains(position) == true) {
            return true
        }
        return false
    }

    private fun showToast() {
        if (toast == null) {
            toast = Toast.makeText(context, "请您至少选中一条线路！", Toast.LENGTH_SHORT)
        }
        toast?.show()
    }

    interface OnDataChangedListener {
        /**
         * Called after each server refresh and after each accepted click, with the routes
         * currently selected.
         */
        fun onDataSelected(data: List<Route>?)
    }

    /**
     * Gives the four code and name fields used in both the tracking payload and getSelectedList.
     */
    private fun getSimpleLineItem(line: Route) =
        JsonObject().apply {
            addProperty("startCityCode", line.startCityCode)
            addProperty("startCityName", line.startCityName)
            addProperty("endCityCode", line.endCityCode)
            addProperty("endCityName", line.endCityName)
        }
}
