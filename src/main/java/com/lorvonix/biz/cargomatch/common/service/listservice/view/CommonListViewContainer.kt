/*
 * Hosts a single RecyclerView list for a named scene, fetches cargo data for it and reports the
 * outcome to a React Native layout listener. addList builds the list, starts the data request and
 * marks the container as holding a list. The request callback either fills the adapter or reports
 * failure with a zero size. Size changes reach the outer listener only after the first response,
 * and onMeasure caps the container's height at heightLimit while a list is present.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.widgets.RNRelativeLayout
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter
import com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.DataRequesterFactory
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.ListGeneratorFactory
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.network.core.CommonConfig
import com.lorvonix.lib.util.JsonUtils

class CommonListViewContainer : RNRelativeLayout {
    constructor(
        context: Context,
        listener: ISubscribeRNViewExtension.OnRNViewLayoutListener? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName()), attrs, defStyleAttr, defStyleRes) {
        config = FindGoodsPresenter.getCargoConfig()
        cargoListMapper = CargoListMapper()
        // This is the largest size a MeasureSpec can carry, so the height is effectively unbounded
        // unless extend supplies a positive limitHeight.
        heightLimit = 1073741823

        setRNLayoutListener(object : ISubscribeRNViewExtension.OnRNViewLayoutListener {
            override fun onLayout() {
            }

            // Sizes reported before the first data response, such as the empty initial layout, are
            // dropped so React Native never sees them.
            override fun onSizeChanged(size: IntArray?) {
                if(hasRequestData) {
                    listener?.onSizeChanged(size)
                }
            }

            override fun onCommandToRn(cmd: String?, param: Any?) {
                if(listener != null) {
                    // Commands are forwarded only for these two scenes, with listEmptyShowInfo
                    // serialized to JSON, or null when param is not a response; any other scene
                    // drops every command.
                    when(scene) {
                        "freeCommissionPushList",
                        "commissionHighFeedbackList" ->
                            listener?.onCommandToRn(cmd, if(param is CargoesWithRecommendsResponse) JsonUtils.toJson(param.listEmptyShowInfo) else null)
                    }
                }

            }
        })
    }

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
    ) : this(ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName()), listener, attrs, defStyleAttr, defStyleRes) {
        this.scene = scence
        addList(pageName, referPageName, scence, cargoIds, extend)
    }

    var config: CommonConfig
    var cargoListMapper: CargoListMapper
    var hasRequestData = false
    var hasList = false
    var heightLimit = 0
    var scene:String? = null

    fun addList(pageName: String, referPageName: String?, scene: String, cargoIds: List<String>, extend: Map<String, String>?) {
        // The guard makes this a one-time call: a later call is ignored even if it passes a
        // different scene or IDs.
        if (hasList) {
            return
        }

        this.scene = scene
        applyExtend(extend)

        val listView: RecyclerView = ListGeneratorFactory.getList(context, scene, pageName)
        addView(listView)
        updateList(context, listView, scene, cargoIds, extend)
        hasList = true
    }

    private fun applyExtend(extend: Map<String, String>?) {
        if (extend == null) {
            return
        }
        // A missing key gives false, because Kotlin's String?.toBoolean() is true only for "true",
        // ignoring case.
        updateRNFlag(extend["RNContainer"].toBoolean())
        // Parsing as a double accepts values like "300.0", which becomes 300; a non-numeric value
        // throws NumberFormatException. A missing, zero or negative value keeps the current limit.
        val limitHeight = extend["limitHeight"]?.toDouble()?.toInt() ?: 0
        if (limitHeight > 0) {
            heightLimit = limitHeight
        }
    }

    private fun updateList(context: Context, listView: RecyclerView, businessParty: String, cargoIds: List<String>, extend: Map<String, String>?) {
        DataRequesterFactory.getDataRequester(businessParty).requestData(context, businessParty, cargoIds, extend) { response ->
            hasRequestData = true
            // Success needs a non-empty list whose first element has a non-empty cargoList; a
            // first element with an empty cargoList counts as a failure.
            if (response != null && response.list?.isNotEmpty() == true && response.list[0]?.cargoList?.isEmpty() == false) {
                mListener?.onCommandToRn("succeed", response)
                updateList(listView, response)
            } else {
                mListener?.onCommandToRn("fail", response)
                // Nothing to show: collapse the view on the RN side
                mListener?.onSizeChanged(intArrayOf(0, 0))
            }
        }
    }

    private fun updateList(listView: RecyclerView, response: CargoesWithRecommendsResponse) {
        val listElements: List<ListElement> = cargoListMapper.getRefreshCargoListDatas(response.list)
        (listView.adapter as CargoListAdapter).setData(listElements)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // With a list and a wrap-style height, children are measured against heightLimit, and the
        // container takes the list's own height. For example, a limit of 300 and a list that wants
        // 800 gives 300. An EXACTLY spec is passed through unchanged.
        if (hasList && (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED)) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST))
            val child = getChildAt(0)
            val width = measuredWidth
            val height = child.measuredHeight
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
