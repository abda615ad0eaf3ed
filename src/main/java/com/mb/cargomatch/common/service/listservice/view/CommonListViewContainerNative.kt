/*
 * Hosts a single cargo list whose RecyclerView is built per scene, fills it with data from a
 * scene-specific requester, and sizes itself to the list's height up to a limit. The secondary
 * constructor stores the page and scene, then calls addList. addList reads the extend options,
 * adds the generated list and starts the request. The request callback maps the response, marks
 * read subscribe messages, hands the rows to the adapter and keeps the adapter for later item
 * refreshes. EventBus registration follows attach and detach, and posted JSON objects or
 * ListItemRefreshEvents refresh single items through that stored adapter.
 */
package com.mb.cargomatch.common.service.listservice.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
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
import com.mb.cargomatch.common.utils.PluginUtil
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.network.core.CommonConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The primary constructor only registers the layout listener and EventBus; no list exists until
 * addList runs.
 */
class CommonListViewContainerNative @JvmOverloads constructor(
    context: Context,
    listener: ISubscribeRNViewExtension.OnRNViewLayoutListener? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(
    context
) {

    /**
     * Set once addList has added the list; it blocks later addList calls and enables the capped
     * measuring in onMeasure.
     */
    var hasList = false
    /**
     * Becomes true in the request callback whether or not data came back; until then, layout
     * changes are not reported to the listener.
     */
    var hasRequestData = false

    /**
     * Assigned only after a non-empty response, so refresh events arriving earlier are dropped.
     */
    var mAdapter: CargoListAdapter? = null

    var config: CommonConfig = FindGoodsPresenter.getCargoConfig()

    var cargoListMapper = CargoListMapper()

    // Largest size a MeasureSpec can carry, used when no "limitHeight" is given
    var heightLimit = 1073741823

    var scene: String? = null
    var mPageName: String? = null
    /**
     * Set only by the secondary constructor and used for the 0x0 report; the layout listener in
     * init uses the constructor parameter instead.
     */
    var mListener: ISubscribeRNViewExtension.OnRNViewLayoutListener? = null

    init {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Reports width and height, e.g. left 0, right 720, top 0, bottom 400 gives [720,
                // 400].
                if (hasRequestData) {
                    listener?.onSizeChanged(intArrayOf(right - left, bottom - top))
                }
            }
        })
        // The check is needed because onAttachedToWindow also registers, and EventBus throws when
        // an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Wraps the given context in a scaled plugin context proxy before delegating, so the view's
     * context used by addList is that proxy.
     */
    @JvmOverloads
    constructor(
        context: Context,
        pageName: String,
        referPageName: String?,
        scence: String,
        cargoIds: List<String>,
        extend: MutableMap<String, String>?,
        listener: ISubscribeRNViewExtension.OnRNViewLayoutListener? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : this(
        ScaleDisplayUtils.createScaledPluginContextProxy(
            context,
            PluginUtil.getPackageName()
        ), listener, attrs, defStyleAttr, defStyleRes
    ) {
        this.scene = scence
        this.mPageName = pageName
        this.mListener = listener
        addList(pageName, referPageName, scence, cargoIds, extend)
    }


    fun addList(
        pageName: String,
        referPageName: String?,
        scene: String,
        cargoIds: List<String>,
        extend: MutableMap<String, String>?,
    ) {
        // Only the first call builds a list; later scenes and cargo ids are ignored.
        if (hasList) {
            return
        }
        this.scene = scene
        // Runs before the list is added so heightLimit is already set when the first measure
        // happens.
        applyExtend(extend)

        val list = ListGeneratorFactory.getList(context, scene, pageName)
        addView(list)
        updateList(context, list, scene, cargoIds, extend)
        hasList = true
    }

    private fun applyExtend(extend: Map<String, String>?) {
        extend?.run {
            get("RNContainer")?.toBoolean()
        }
        // The value is parsed as a double and truncated, so "300.7" gives 300; a missing key gives
        // 0 and keeps the default, and non-numeric text throws NumberFormatException.
        val limitHeight = extend?.get("limitHeight")?.toDouble()?.toInt() ?: 0
        if (limitHeight > 0) {
            heightLimit = limitHeight
        }
    }

    private fun updateList(
        context: Context,
        listView: RecyclerView,
        businessParty: String,
        cargoIds: List<String>,
        extend: MutableMap<String, String>?,
    ) {
        // The scene acts as the business party that picks the requester.
        DataRequesterFactory.getDataRequester(businessParty)
            .requestData(context, businessParty, cargoIds, extend) {
                hasRequestData = true
                // Data is shown only when the first group has a non-empty cargoList; otherwise the
                // container reports a 0x0 size.
                if ((it?.list?.isNotEmpty() == true && it.list?.get(0)?.cargoList?.isNotEmpty() == true)) {
                    updateList(listView, it)
                } else {
                    mListener?.onSizeChanged(intArrayOf(0, 0))
                }
            }
    }

    private fun updateList(listView: RecyclerView, cargoListResponse: CargoesWithRecommendsResponse) {
        val refreshCargoListDatas = cargoListMapper.getRefreshCargoListDatas(cargoListResponse.list)

        // Fetches the recent read records for the current user's id, so read state is per account.
        val reads = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(
                AccountService::class.java).userIdAsLong)
        for (listElement in refreshCargoListDatas) {
            if (listElement is SubscribeMessage) {
                // Each SubscribeMessage counts as read when its id is among the fetched records.
                listElement.isRead = reads.contains(listElement.id)
            }
        }

        (listView.adapter as? CargoListAdapter)?.setData(refreshCargoListDatas)
        (listView.adapter as? CargoListAdapter)?.let(
            { adapter ->
                mAdapter = adapter
            })
    }

    /**
     * With AT_MOST or UNSPECIFIED height, children are measured against heightLimit and the
     * container takes the first child's height. For example, with limitHeight 600 and a list
     * wanting 900, the child gets at most 600 and so does the container. EXACTLY specs and the
     * state before addList use the normal path.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        if (hasList && (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED)) {
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    heightLimit,
                    MeasureSpec.AT_MOST
                )
            )
            // Child 0 is the list added in addList, which hasList guarantees exists.
            val childAt = getChildAt(0);
            setMeasuredDimension(measuredWidth, childAt.measuredHeight)
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Exposure tracking is reported on every detach, before unregistering; onAttachedToWindow
        // re-registers so a reattached view still receives events.
        ListGeneratorFactory.reportExposureTrack()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        // Any JSONObject posted on the bus reaches this handler; the helper extracts the cargo id
        // to refresh.
        val refreshCargoId = ListJsRefreshHelper.getRefreshCargoId(jsonObject)
        updateCargo(refreshCargoId)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ListItemRefreshEvent?) {
        if (mAdapter != null && event != null) {
            // These two pages also pass the scene to the refresh helper; other pages use the
            // overload without it.
            if (mPageName == "pay_success" || mPageName == "cargo_detail_new") {
                ListItemRefreshHelper.refreshEvent(mPageName, scene, event, mAdapter!!)
            } else {
                ListItemRefreshHelper.refreshEvent(mPageName, event, mAdapter!!)
            }
        }
    }

    private fun updateCargo(cargoId: String?) {
        // A null or empty id is ignored; a non-numeric id makes toLong throw.
        if (mAdapter != null && !TextUtils.isEmpty(cargoId)) {
            val event = ListItemRefreshEvent()
            event.cargoId = cargoId?.toLong()
            // Limits the refresh to this container's page.
            event.onlyRefreshPagename = mPageName
            if (mPageName == "pay_success" || mPageName == "cargo_detail_new") {
                ListItemRefreshHelper.refreshEvent(mPageName, scene, event, mAdapter!!)
            } else {
                ListItemRefreshHelper.refreshEvent(mPageName, event, mAdapter!!)
            }
        }
    }
}
