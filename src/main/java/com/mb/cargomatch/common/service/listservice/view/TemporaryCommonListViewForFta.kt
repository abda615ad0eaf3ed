/*
 * Shows one cargo list for a scene inside a scaled plugin context, fills it from an asynchronous
 * request and reports its height to a callback. addList creates the list once and asks the scene's
 * data requester for data. The response goes through the mapper and is given to the list's
 * CargoListAdapter, and the view then measures itself and reports its height in dp. EventBus
 * registration starts at construction and follows onViewAttached and onViewDetached. Refresh
 * events reach the stored adapter through ListItemRefreshHelper, so they do nothing until data has
 * been applied.
 */
package com.mb.cargomatch.common.service.listservice.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter
import com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.DataRequesterFactory
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.ListGeneratorFactory
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.mb.cargomatch.common.utils.PluginUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.network.core.CommonConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * FrameLayout receives the scaled proxy context, so `context` here, which addList passes to the
 * list factory and the requester, is that proxy.
 */
class TemporaryCommonListViewForFta constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(
    ScaleDisplayUtils.createScaledPluginContextProxy(
        context, PluginUtil.getPackageName()), attrs, defStyleAttr, defStyleRes) {
    var mCallback: OnHeightChangeCallback? = null
    var config: CommonConfig
    var cargoListMapper: CargoListMapper
    var mPageName: String? = null
    var hasList = false
    var mAdapter: CargoListAdapter? = null
    var scene: String? = null
    /**
     * Used as the AT_MOST size in onMeasure. It keeps the large default from init unless extend
     * supplies a positive limitHeight.
     */
    var heightLimit = 0
    /**
     * Set inside the request callback before any data is applied.
     */
    var hasRequestData = false

    fun setHeightChangeCallback(callback: OnHeightChangeCallback) {
        mCallback = callback
    }

    /**
     * Scene, page name and extend are applied on every call, but only the first call builds the
     * list and requests data. Cargo ids passed to later calls are ignored.
     */
    fun addList(pageName: String, scene: String, cargoIds: List<String>, extend: Map<String, String>?) {
        this.scene = scene
        applyExtend(extend)
        mPageName = pageName
        if (hasList) {
            return
        }
        this.scene = scene
        val listView = ListGeneratorFactory.getList(context, scene, pageName)
        addView(listView)
        updateList(context, listView, scene, cargoIds, extend)
        hasList = true
    }

    private fun updateList(context: Context, listView: RecyclerView, businessParty: String, cargoIds: List<String>, extend: Map<String, String>?) {
        val requester = DataRequesterFactory.getDataRequester(businessParty)
        // Data is applied only when the response has a non-empty list whose first entry has a
        // cargoList. Otherwise nothing is shown and no height is reported.
        requester.requestData(context, businessParty, cargoIds, extend) { datas: CargoesWithRecommendsResponse? ->
            hasRequestData = true
            if (datas?.list?.isNotEmpty() == true && datas.list?.first()?.cargoList != null) {
                updateList(listView, datas)
            }
        }
    }

    private fun updateList(listView: RecyclerView, datas: CargoesWithRecommendsResponse) {
        val cargoListDatas =  cargoListMapper.getRefreshCargoListDatas(datas.list)
        // Ids of recently read records for the current user; each SubscribeMessage whose id is in
        // this set is marked read.
        val ids = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), (ApiManager.getImpl(AccountService::class.java) as AccountService).userIdAsLong)
        cargoListDatas.forEach { data ->
            if (data is SubscribeMessage) data.isRead = ids.contains(data.id)
        }
        val adapter = listView.adapter
        // With any other adapter type the data is dropped and mAdapter stays null, so later
        // refresh events are ignored.
        if (adapter is CargoListAdapter) {
            adapter.setData(cargoListDatas)
            mAdapter = adapter
            if(hasRequestData){
                // An UNSPECIFIED height lets onMeasure take its capped branch once hasList is
                // true, so the reported height follows the first child, limited to heightLimit.
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = ConvertUtil.px2dp(measuredHeight.toFloat())
                // For scene "abc" the key is "recommendViewLoadFinish_abc", sent with {"height":
                // h}.
                val key = "recommendViewLoadFinish_$scene"
                val params = JSONObject()
                params.put("height", h)
                if (mCallback != null) mCallback!!.onHeightChange(key, params)
            }
        }
    }

    private fun applyExtend(extend: Map<String, String>?) {
        if (extend != null) {
            val isRn = extend["RNContainer"]
            if (isRn != null) {
                isRn.toBoolean()
            }
            val heightLimit = extend["limitHeight"]
            // A non-numeric value makes toInt throw; "0" or a negative value keeps the current
            // limit, while "300" sets it to 300.
            val limit = heightLimit?.toInt() ?: 0
            if (limit > 0) {
                this.heightLimit = limit
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the height spec's mode, despite the name.
        val wMode = MeasureSpec.getMode(heightMeasureSpec)
        // An exact height, or no list yet, measures normally. AT_MOST or UNSPECIFIED measures
        // children under a heightLimit cap, then takes the first child's height as this view's
        // height.
        if (!hasList || wMode != MeasureSpec.AT_MOST && wMode != MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST))
            // Index 0 is the list that addList added; hasList guarantees it was added.
            val lastChild = getChildAt(0)
            val selfWith = measuredWidth
            val childHeight = lastChild.measuredHeight
            setMeasuredDimension(selfWith, childHeight)
        }
    }

    /**
     * Also reports exposure tracking through the list factory before unregistering.
     */
    fun onViewDetached() {
        ListGeneratorFactory.reportExposureTrack()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Re-registers after a detach; init already registered the first time.
     */
    fun onViewAttached() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        val cargoId = ListJsRefreshHelper.getRefreshCargoId(jsonObject)
        updateCargo(cargoId)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ListItemRefreshEvent?) {
        if (event == null) {
            return
        }
        val adapter = mAdapter
        if (adapter != null) {
            ListItemRefreshHelper.refreshEvent(mPageName, scene, event, adapter)
        }
    }

    /**
     * Builds a refresh event limited to this page. A non-numeric id makes toLong throw.
     */
    private fun updateCargo(cargoId: String?) {
        if (mAdapter == null || TextUtils.isEmpty(cargoId)) {
            return
        }
        val refreshEvent = ListItemRefreshEvent()
        refreshEvent.cargoId = cargoId?.toLong()
        refreshEvent.onlyRefreshPagename = mPageName
        ListItemRefreshHelper.refreshEvent(mPageName, scene, refreshEvent, mAdapter!!)
    }

    /**
     * 监听CargoListView的高度回调
     */
    interface OnHeightChangeCallback {
        /**
         * Receives "recommendViewLoadFinish_<scene>" and a JSON object holding the height in dp.
         */
        fun onHeightChange(key: String?, obj: JSONObject)
    }

    /**
     * Gives config and cargoListMapper their first values. Int.MAX_VALUE shr 1 is 2^30 - 1, the
     * largest size a MeasureSpec's 30 size bits hold, so there is effectively no cap by default.
     */
    init {
        config = FindGoodsPresenter.getCargoConfig()
        cargoListMapper = CargoListMapper()
        heightLimit = Int.MAX_VALUE shr 1
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
