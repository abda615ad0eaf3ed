/*
 * Shows the recommended market cargo list. buildIntent packs the raw params JSON into the intent,
 * and getFilterView parses it into the selection held by MarketFilterView.
 * initFragmentAndPresenter adds a ViewGoodsFragment wired to a SearchCargoPresenter. onGetResult
 * restyles the empty view from the response, and back presses are tracked.
 */
package com.lorvonix.biz.cargomatch.biz.market

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.R
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout

class MarketListActivity : BaseListActivity() {

    private var mViewGoodsFragment: ViewGoodsFragment? = null
    /**
     * Raw params JSON taken from the launch intent in getFilterView.
     */
    private var strParams = ""

    companion object {
        const val PARAMS = "params"
        const val PAGE_NAME = "marketingList"

        fun buildIntent(
            mContext: Context,
            mParams: String?
        ): Intent {
            AppMethodBeat.i(238735)
            val dstIntent = Intent(mContext, MarketListActivity::class.java)
            // The string is stored as given, including null.
            dstIntent.putExtra(PARAMS, mParams)

            AppMethodBeat.o(238735)
            return dstIntent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_market_cargo_list
    }

    override fun initEvents() {
        AppMethodBeat.i(238737)

        val titleBar = findViewById<CargoCommonTitleBar>(R.id.market_titlebar)
        titleBar?.setTitle("推荐货源")

        val titleBar1 = findViewById<CargoCommonTitleBar>(R.id.market_titlebar)
        titleBar1?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppMethodBeat.i(238736)

                onBackPressed()

                AppMethodBeat.o(238736)
            }

        })

        AppMethodBeat.o(238737)
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        AppMethodBeat.i(238738)

        // The fragment is added and then given a presenter built from it, so the two reference
        // each other. mViewGoodsFragment keeps the fragment for onGetResult.
        val fragment = ViewGoodsFragment.newInstance(mPageName, null)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()

        val presenter =
            SearchCargoPresenter(fragment, pageName)
        mViewGoodsFragment = fragment
        fragment?.presenter = presenter

        AppMethodBeat.o(238738)
        return presenter
    }

    override fun getFilterView(): IFilterView {
        AppMethodBeat.i(238739)

        val filter = findViewById<View>(R.id.market_filter) as MarketFilterView
        filter.init(mPageName)
        // The params extra must be present, because a launch without it throws
        // NullPointerException here.
        strParams = intent.getStringExtra(PARAMS)!!
        val params: MarketParams =
            JsonUtils.fromRequest<MarketParams>(strParams, MarketParams::class.java)
        filter.setSelectedData(MarketUrlResolver.getDataFromUri(params))

        AppMethodBeat.o(238739)
        return filter as IFilterView
    }

    override fun onGetResult(isRefresh: Boolean, `object`: Any?) {
        AppMethodBeat.i(238740)

        super.onGetResult(isRefresh, `object`)
        // Only a CargoesWithRecommendsResponse that carries listEmptyShowInfo changes the empty
        // view, and only once the fragment has an empty view.
        if (`object` is CargoesWithRecommendsResponse) {
            val response = `object` as CargoesWithRecommendsResponse
            if (response.listEmptyShowInfo == null) {
                AppMethodBeat.o(238740)
                return
            }
            if (mViewGoodsFragment!!.emptyView == null) {
                AppMethodBeat.o(238740)
                return
            }
            val emptyView: XwEmptyLayout = mViewGoodsFragment!!.emptyView
            // A null or empty title falls back to a fixed default label. The extra description is
            // cleared and the icon comes from the response.
            val title = if (TextUtils.isEmpty(response.listEmptyShowInfo.title)) "该线路货源已被抢光" else response.listEmptyShowInfo.title
            emptyView.setLabel(title)
            emptyView.setDescriptionExtra("")
            emptyView.setImage(response.listEmptyShowInfo.icon)
        }

        AppMethodBeat.o(238740)
    }

    override fun onBackPressed() {
        AppMethodBeat.i(238741)

        // The tap is tracked after the base handling, for both the system back key and the title
        // bar button, which calls this method.
        super.onBackPressed()
        CMModuleHelper.getTracker().tap("marketingList", "back").track()

        AppMethodBeat.o(238741)
    }

    override fun getPageName(): String? {
        return PAGE_NAME
    }

}
