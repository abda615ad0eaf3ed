/*
 * Shows a panel of cargo similar to one cargo, whose ID comes from the launch URI's cargoId
 * parameter. It builds a DetailRecommendFragment and a SearchCargoPresenter keyed on that ID, then
 * waits for the presenter's response. A non-empty first cargo block reveals the titled panel;
 * otherwise the screen closes. Each exit posts an EventBus event: type 1 when the user taps back,
 * type 2 when nothing similar came back.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.detailrecommend

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

import kotlinx.android.synthetic.main.activity_detail_recommend.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class DetailRecommendActivity : BaseListActivity(), ISearchListView {

    /**
     * Stays 0 until initViews parses it; it is sent with every tracking call and event.
     */
    var cargoId: Long = 0
    /**
     * Assigned in initFragmentAndPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewGoodsFragment: ViewGoodsFragment

    override fun getFilterView(): IFilterView {
        val filterView = findViewById<CommonFilterView>(R.id.cfv_filter)
        filterView.init(pageName)
        return filterView
    }

    override fun getLayoutId() = R.layout.activity_detail_recommend

    override fun initViews() {
        // A missing parameter throws NullPointerException and a non-numeric one throws
        // NumberFormatException. It is parsed before super.initViews() so that it is already set
        // if the base setup calls overrides that read it.
        cargoId = inputParamUri.getQueryParameter("cargoId")?.toLong()
                ?: throw NullPointerException()

        super.initViews()

        val layoutParams = dialog_layout.layoutParams
        // Integer math divides first, so 1920 / 4 = 480 and 480 × 3 = 1440 px, three quarters of
        // the display.
        layoutParams.height = getScreenHeight() / 4 * 3
        dialog_layout.layoutParams = layoutParams
    }

    private fun getScreenHeight(): Int {
        val wm = window.windowManager
        return wm.defaultDisplay.height
    }

    override fun initEvents() {
        goback.setOnClickListener {
            CMModuleHelper.getTracker().tap(pageName, "back")
                    .param("cargo_id", cargoId)
                    .track()
            sendRNEvent(1)
            finish()
        }
        (mCurrentPresenterRef.get() as ISearchListPresenter?)!!.onListParamChanged(1)

    }

    /**
     * Posts {eventName, data: {type, cargoId}} on the default EventBus; a JSONException is only
     * printed and nothing is posted.
     */
    fun sendRNEvent(type: Int) {
        try {
            val root = JSONObject()
            root.put("eventName", "CARGO_DETAIL_SIMILAR_RECOMMEND_EVENT")
            val data = JSONObject()
            data.put("type", type)
            data.put("cargoId", cargoId)
            root.put("data", data)
            EventBus.getDefault().post(root)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // The fragment and presenter reference each other, and bindSearchListView also registers
        // this activity as a view.
        mViewGoodsFragment = DetailRecommendFragment.newInstance(mPageName, null, false)
        supportFragmentManager!!.
                beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment)
                .commit()

        val config = SearchCargPresenterConfig()
        config.ccSourceCargoId = cargoId
        val presenter = SearchCargoPresenter(mViewGoodsFragment, pageName, config)
        mViewGoodsFragment.setPresenter(presenter)
        presenter.bindSearchListView(this)
        presenter.setOnResponseCallBack(object : SearchCargoPresenter.OnResponseCallBack {
            override fun onGetResponse(response: CargoesWithRecommendsResponse?) {
                // Only the first list entry is checked, cast to CargosBlock. For example, a first
                // block with 3 cargoes shows the panel, while a null response, an empty list or an
                // empty block falls through to sendRNEvent(2) and finish().
                if (response?.list != null && response.list.size > 0) {
                    val cargoblock = response.list[0] as CargosBlock

                    if (cargoblock?.cargoList != null && cargoblock.cargoList.size > 0) {
                        title_tv.text = response.similarCargoConfig?.title
                        subtitle_tv.text = response.similarCargoConfig?.subTitle
                        dialog_layout.visibility = View.VISIBLE
                        view_progressbar.visibility = View.GONE
                        CMModuleHelper.getTracker().exposure(pageName, "similar_recommend_view")
                                .param("cargo_id", cargoId)
                                .track()
                        return
                    }
                }
                sendRNEvent(2)
                finish()
            }

        })
        return presenter
    }

    override fun getPageName() = "cargo_detail_new"

    override fun onBackPressed() {
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context?, uri: Uri): Intent {
            return Intent(context, DetailRecommendActivity::class.java).apply {
                putExtra(BaseListActivity.PARAMS_URI, uri.toString())
            }
        }
    }


}
