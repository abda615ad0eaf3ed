/*
 * Shows the agriculture cargo list screen. The title bar takes its text from the "title" query
 * parameter of the incoming URI and falls back to a fixed default. A back tap is tracked before
 * the screen closes. initFragmentAndPresenter adds a ViewGoodsFragment and links it both ways with
 * a SearchCargoPresenter. The fragment, the presenter and the filter view all get the same page
 * name.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.agriculture

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

/**
 * 描述 : 新农快运货源列表
 */
class NewAgricultureCargoListActivity : BaseListActivity() {
    /**
     * One value serves as the page name for tracking, the fragment, the presenter and the filter
     * view.
     */
    private val PAGE_NAME = "agriculture_cargolist"
    private var mCommonTitleBar: CargoCommonTitleBar? = null
    private var mViewGoodsFragment: ViewGoodsFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_agriculture_cargo_list
    }

    override fun initViews() {
        super.initViews()
        mCommonTitleBar = findViewById(R.id.cct_titlebar)
    }

    override fun initEvents() {
        // The URI string is parsed as it is, and getQueryParameter decodes the "title" value.
        val uri = Uri.parse(inputParamUri.toString())
        val title = uri.getQueryParameter("title")
        // A missing or empty parameter, such as "?title=", falls back to the default title.
        mCommonTitleBar?.setTitle(if (TextUtils.isEmpty(title)) "新农快运" else title)

        mCommonTitleBar?.setLeftBackListener {
            // The tap is recorded before finish() so that the event is sent while the page is
            // still active.
            CMModuleHelper.getTracker()
                .tap(pageName, "return")
                .region("topBar")
                .track()
            finish()
        }
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        val fragment = ViewGoodsFragment.newInstance(PAGE_NAME, null)
        // commit() is asynchronous, so the fragment's view may not exist yet when the presenter is
        // returned.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        val presenter = SearchCargoPresenter(fragment, PAGE_NAME)
        mViewGoodsFragment = fragment
        fragment?.setPresenter(presenter)
        return presenter
    }

    override fun getFilterView(): IFilterView {
        val commonFilterView = findViewById<CommonFilterView>(R.id.cfv_filter)
        commonFilterView.init(PAGE_NAME)
        return commonFilterView
    }

    companion object {
        fun buildIntent(mContext: Context, mUri: Uri): Intent {
            val intent = Intent(mContext, NewAgricultureCargoListActivity::class.java)
            // The URI is stored as a string under PARAMS_URI and is parsed again in initEvents.
            intent.putExtra(PARAMS_URI, mUri.toString())
            return intent
        }
    }
}
