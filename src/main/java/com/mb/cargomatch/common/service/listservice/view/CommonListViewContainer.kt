/*
 * Shows one cargo list inside a layout that reports its size and commands to a listener. addList
 * builds the list view for a scene and page name, attaches it, and asks a requester for data. The
 * requester's callback fills the adapter and reports success or failure through the base layout's
 * mListener. While attached to a window, the view listens on the default EventBus and turns JSON
 * refresh messages and item refresh events into item refreshes through the adapter saved after the
 * first successful load. onMeasure caps the height at heightLimit and reports the list's height as
 * its own.
 */
package com.mb.cargomatch.common.service.listservice.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.subscribe.widgets.RNRelativeLayout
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
import com.mb.cargomatch.common.utils.PluginUtil
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.network.core.CommonConfig
import com.lorvonix.lib.util.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The context passed to the base layout is wrapped by a scaled plugin context proxy, so the views
 * built from getContext() use that proxy.
 */
class CommonListViewContainer @JvmOverloads constructor(
    context: Context,
    listener: ISubscribeRNViewExtension.OnRNViewLayoutListener? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RNRelativeLayout(ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName()), attrs, defStyleAttr, defStyleRes) {
    /**
     * Set once addList has run. It makes later addList calls do nothing and turns on the height
     * capping in onMeasure.
     */
    var hasList = false
    var scene: String? = null
    var mPageName: String? = null
    var mAdapter: CargoListAdapter? = null
    var config: CommonConfig = FindGoodsPresenter.getCargoConfig()!!
    var cargoListMapper = CargoListMapper()
    /**
     * Set in the request callback on success and on failure alike. Until then, size changes are
     * not forwarded to the outer listener.
     */
    var hasRequestData = false
    /**
     * Int.MAX_VALUE / 2 is 1073741823, the largest size a MeasureSpec can hold in its 30 size
     * bits. The default cap therefore never limits anything.
     */
    var heightLimit = Int.MAX_VALUE / 2

    init {
        setRNLayoutListener(object : ISubscribeRNViewExtension.OnRNViewLayoutListener {
            override fun onSizeChanged(size: IntArray?) {
                // size changes are only forwarded once data has been requested
                if (hasRequestData) {
                    listener?.onSizeChanged(size)
                }
            }

            override fun onCommandToRn(cmd: String?, param: Any?) {
                if (listener == null) return
                // Only these two scenes pass commands on. The param becomes the JSON of
                // listEmptyShowInfo, or null when it is not a CargoesWithRecommendsResponse.
                // Commands from every other scene are dropped.
                when (scene) {
                    "commissionHighFeedbackList", "freeCommissionPushList" -> listener.onCommandToRn(
                        cmd,
                        (param as? CargoesWithRecommendsResponse)?.let { JsonUtils.toJson(it.listEmptyShowInfo) }
                    )
                }
            }

            override fun onLayout() {}
        })
    }

    /**
     * Builds the list straight away, so the data request starts while the view is being
     * constructed.
     */
    @JvmOverloads
    constructor(
        context: Context,
        pageName: String,
        referPageName: String?,
        scence: String,
        cargoIds: List<String>,
        extend: Map<String, String>?,
        listener: ISubscribeRNViewExtension.OnRNViewLayoutListener? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : this(
        ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName()),
        listener, attrs, defStyleAttr, defStyleRes
    ) {
        this.scene = scence
        this.mPageName = pageName
        this.addList(pageName, referPageName, scence, cargoIds, extend)
    }

    fun addList(
        pageName: String,
        referPageName: String?,
        scene: String,
        cargoIds: List<String>,
        extend: Map<String, String>?
    ) {
        if (hasList) {
            return
        }
        this.scene = scene
        mPageName = pageName
        // Runs before the list is built and attached, so heightLimit is already set when the first
        // measure happens.
        applyExtend(extend)
        val list = ListGeneratorFactory.getList(context, scene, pageName)
        // These cases get full-width, wrap-content params. All others use addView's default
        // params.
        if (("cargo_detail_new" == mPageName && "otherPackageCargosFromDetail" == scene)||"addPriceSimilarCargo" == scene) {
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            addView(list, layoutParams)
        } else {
            addView(list)
        }
        updateList(context, list, scene, cargoIds, extend)
        // Set after the request is issued, not when it completes, so the height capping in
        // onMeasure applies even while data is still loading.
        hasList = true
    }

    private fun applyExtend(extend: Map<String, String>?) {
        if (extend == null) return
        // "true" in any letter case turns the flag on. A missing key or any other value turns it
        // off.
        updateRNFlag(extend["RNContainer"]?.toBoolean() ?: false)
        // Parsed as a double first, so "300.5" gives 300. A value that is not a number throws. A
        // missing, zero or negative value keeps the current limit.
        val limitNew = extend["limitHeight"]?.toDouble()?.toInt() ?: 0
        if (limitNew > 0) {
            heightLimit = limitNew
        }
    }

    private fun updateList(
        context: Context,
        listView: RecyclerView,
        businessParty: String,
        cargoIds: List<String>,
        extend: Map<String, String>?
    ) {
        // The scene chooses both the requester and the business party it is sent.
        val requester = DataRequesterFactory.getDataRequester(businessParty)
        requester.requestData(context, businessParty, cargoIds, extend) { response ->
            hasRequestData = true
            // A load counts as failed when the response is null, has no groups, or its first group
            // has no cargo. The container then reports "fail" and a 0×0 size.
            if (response == null || response.list.isNullOrEmpty() || response.list[0]?.cargoList.isNullOrEmpty()) {
                // 展示失败处理
                mListener?.onCommandToRn("fail", response)
                mListener?.onSizeChanged(intArrayOf(0,0))
                return@requestData
            }
            mListener?.onCommandToRn("succeed", response)
            updateList(listView, response)
        }
    }

    private fun updateList(listView: RecyclerView, response: CargoesWithRecommendsResponse) {
        // Marks each SubscribeMessage as read when its id is among the current user's recent read
        // records.
        val datas = cargoListMapper.getRefreshCargoListDatas(response.list)
        val set = MessageReadRecordDao.getInstance().queryRecentReadRecord(
            PluginCargoContextUtil.get(), ApiManager.getImpl(
                AccountService::class.java
            ).userIdAsLong
        )
        datas.forEach {
            if (it is SubscribeMessage) {
                it.setRead(set.contains(it.id))
            }
        }
        (listView.adapter as? CargoListAdapter)?.let {
            it.setData(datas)
        }
        (listView.adapter as? CargoListAdapter)?.let { mAdapter = it }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // When the parent does not fix the height, children are measured with at most heightLimit
        // and the container takes the first child's height. Example: a limit of 400 and a list
        // that wants 900 gives a 400-tall container. This relies on the list being child 0.
        if (hasList && (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED)) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST))
            setMeasuredDimension(measuredWidth, getChildAt(0).measuredHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Exposure tracking is reported each time the view leaves the window.
        ListGeneratorFactory.reportExposureTrack()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check stops a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        jsonObject ?: return
        updateCargo(ListJsRefreshHelper.getRefreshCargoId(jsonObject))
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEventBus(event: ListItemRefreshEvent?) {
        if (mAdapter == null) {
            return
        }
        if (event == null) return
        // Only these three pages pass their scene on for the refresh. All other pages pass null.
        if (mPageName == "pay_success"
           ||mPageName == "cargo_detail_new"
           || mPageName == "feedback_success"
        ) {
            ListItemRefreshHelper.refreshEvent(mPageName, scene, event, mAdapter!!)
        } else {
            ListItemRefreshHelper.refreshEvent(mPageName, null, event, mAdapter!!)
        }
    }

    private fun updateCargo(cargoId: String?) {
        if (mAdapter == null) {
            return
        }
        if (TextUtils.isEmpty(cargoId)) {
            return
        }
        val event = ListItemRefreshEvent()
        // The id must be numeric, because toLong throws otherwise. The refresh is limited to this
        // container's page name.
        event.cargoId = cargoId!!.toLong()
        event.onlyRefreshPagename = mPageName
        if (mPageName != null &&
            (mPageName == "pay_success"
            ||mPageName == "cargo_detail_new"
            || mPageName == "feedback_success")
        ) {
            ListItemRefreshHelper.refreshEvent(mPageName, scene, event, mAdapter!!)
        } else {
            ListItemRefreshHelper.refreshEvent(mPageName, null, event, mAdapter!!)
        }
    }
}
