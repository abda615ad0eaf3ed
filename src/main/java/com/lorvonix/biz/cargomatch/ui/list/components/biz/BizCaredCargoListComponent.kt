/*
 * Shows the followed-shippers cargo list, building on the shared list-and-filter component.
 * Initialisation replaces the base empty area with its own layout and keeps references to its
 * parts. showEmptyInfo later fills those parts either from server-sent empty-list config or with
 * built-in defaults and a follow button. The presenter's response callback triggers that empty
 * state. Two EventBus subscribers refresh single list items through ListItemRefreshHelper once the
 * adapter exists.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.biz

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.container.SpecialFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam
import com.lorvonix.biz.cargomatch.ui.list.components.common.BaseCargoListAndFilterComponent
import com.lorvonix.biz.cargomatch.ui.list.presenter.SpecialCargoListPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.xavier.XRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 关注页货源列表
 */
open class BizCaredCargoListComponent(defInfo: ComponentDefInfo) : BaseCargoListAndFilterComponent(defInfo), View.OnClickListener {

    /**
     * Views inside the inflated empty layout stay null until initView runs. showEmptyInfo
     * dereferences them with !!, so it must not be called before then.
     */
    private var mIcon: ImageView? = null
    private var mEmptyView: View? = null
    private var mEmptyViewTips: TextView? = null
    private var mEmtyViewTitle: TextView? = null
    private var mToCareBtn: View? = null

    override fun initView(context: Context, param: ComponentInputParam) {
        AppMethodBeat.i(240505)
        // A fixed page name is used only when the caller left it empty, and it is written into
        // param before the superclass initialises with it.
        param?.takeIf { TextUtils.isEmpty(it.pageName) }?.apply {
            this.pageName = "attention_cargo"
        }

        super.initView(context, param)


        // Clearing first means the base empty content is replaced rather than stacked. Because
        // inflate is given a root, it attaches the layout and returns that root. So mEmptyView is
        // the container itself, and the lookups below search within it.
        emptyViewContainer.removeAllViews()
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.cared_cargolist_empty_layout, emptyViewContainer)
        mEmptyView!!.findViewById<View>(R.id.care)?.setOnClickListener(this)

        mToCareBtn = mEmptyView!!.findViewById(R.id.care)
        mEmtyViewTitle = mEmptyView!!.findViewById(R.id.title)
        mEmptyViewTips = mEmptyView!!.findViewById(R.id.tips)
        mIcon = mEmptyView!!.findViewById(R.id.bg_img)
        AppMethodBeat.o(240505)
    }


    /**
     * The care button is the only view given this listener, so any click opens the
     * follows-contacts page through the router.
     */
    override fun onClick(v: View) {
        AppMethodBeat.i(240506)
        XRouter.resolve(v.context, "ymm://flutter.dynamic/dynamic-page?biz=user&page=follows-contacts")
            .start(v.context)
        AppMethodBeat.o(240506)
    }


    override fun getFilterView(context: Activity): View {
        AppMethodBeat.i(240507)
        // The cast assumes the superclass builds a SpecialFilterView; any other type would throw
        // here.
        val filterView = super.getFilterView(context) as SpecialFilterView
        // With no filterParams, the view is returned without preset selections. Each city code
        // present is read as an int and resolved to a single place. For example, {startCityCode:
        // 1} yields a start result holding one place and leaves the end result unset.
        mInputParams.filterParams?.apply {
            val selectedData = FilterSelectedData()
            var obj: JsonObject? = this@apply.takeIf { this.get("startCityCode") != null }
            obj?.let {
                selectedData.startCityResult = PlacePickResult().apply {
                    this.places = ArrayList()
                    places.add(PlaceManager.getInstance(context).getPlace(it.get("startCityCode").asInt))
                }
            }

            obj = this@apply.takeIf { this.get("endCityCode") != null }
            obj?.let {
                selectedData.endCityResult = PlacePickResult().apply {
                    this.places = ArrayList()
                    places.add(PlaceManager.getInstance(context).getPlace(it.get("endCityCode").asInt))
                }
            }

            filterView.setSelectedData(selectedData)
        }
        AppMethodBeat.o(240507)
        return filterView
    }

    override fun createPresenter(view: BaseListContract.View): BaseListContract.Presenter {
        AppMethodBeat.i(240508)
        // pageName is handed to the presenter. The callback shows the empty state whenever the
        // returned list is empty, whether or not success is true.
        var presenter: BaseListContract.Presenter = SpecialCargoListPresenter(view, pageName).apply {

            this.setOnResponseCallBack(object: SpecialCargoListPresenter.OnResponseCallBack {
                override fun onGetResponse(success: Boolean, result: CargoesWithRecommendsResponse) {

                    if (CollectionUtil.isEmpty(result.list)) {
                        showEmptyInfo(result.listEmptyShowInfo)
                    }
                }
            })
        }
        AppMethodBeat.o(240508)
        return presenter
    }


    /**
     * When server config is present, it overrides the title and tip only where they are non-empty,
     * so otherwise the text already on screen stays. The follow button is hidden, and the icon
     * comes from the given URL or a fallback drawable. A null config restores the default texts,
     * the default image and the visible follow button.
     */
    fun showEmptyInfo(emptyInfo: CargoesWithRecommendsResponse.ListEmptyConfigInfo?) {
        AppMethodBeat.i(240509)
        when {

            emptyInfo != null -> {
                if (!TextUtils.isEmpty(emptyInfo.title)) {
                    mEmtyViewTitle!!.text = emptyInfo.title
                }

                mToCareBtn!!.visibility = View.GONE

                if (!TextUtils.isEmpty(emptyInfo.tipContent)) {
                    mEmptyViewTips!!.text = emptyInfo.tipContent
                }

                if (!TextUtils.isEmpty(emptyInfo.icon)) {
                    Glide.with(mIcon!!).load(emptyInfo.icon).into(mIcon!!)
                } else {
                    mIcon!!.setImageResource(R.drawable.user_attention_security_control)
                }
            }

            else -> {

                mEmtyViewTitle!!.text = "暂无关注货源"
                mEmptyViewTips!!.text = "关注货主后可以第一时间查看相关货源哦～"
                mToCareBtn!!.visibility = View.VISIBLE

                mIcon!!.setImageResource(R.drawable.cared_cargolist_empty_img)
            }
        }
        AppMethodBeat.o(240509)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEventBus(event: ListItemRefreshEvent) {
        AppMethodBeat.i(240510)
        // Events that arrive before the adapter exists are dropped without refreshing anything.
        mAdapter ?: run {
            AppMethodBeat.o(240510)
            return
        }
        ListItemRefreshHelper.refreshEvent(pageName, event, mAdapter!!)
        AppMethodBeat.o(240510)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject) {
        AppMethodBeat.i(240511)
        updateCargo(ListJsRefreshHelper.getRefreshCargoId(jsonObject))
        AppMethodBeat.o(240511)
    }

    private fun updateCargo(cargoId: String?) {
        AppMethodBeat.i(240512)
        // A missing adapter or a missing or empty id ends the call with no refresh. The id must
        // parse as a Long, since toLong throws otherwise.
        if(mAdapter == null || cargoId == null || cargoId.isNullOrEmpty()) {
            AppMethodBeat.o(240512)
            return
        }

        val event = ListItemRefreshEvent()
        event.cargoId = cargoId.toLong()
        // Limits this synthetic refresh event to this page's list.
        event.onlyRefreshPagename = pageName
        ListItemRefreshHelper.refreshEvent(pageName, event, mAdapter!!)
        AppMethodBeat.o(240512)
    }
}
