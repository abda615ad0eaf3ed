/*
 * Hosts a cargo list screen whose launch intent carries only a URI string. The title bar shows
 * that URI's "title" query value, or a fixed default label, and its back button records a tap
 * before closing. The list is a ViewGoodsFragment added to fragment_container and paired with a
 * SearchCargoPresenter. The fragment, the presenter and the filter view all share one page name.
 */
package com.mb.cargomatch.biz.search.agriculture

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.mb.cargomatch.R
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

class AgricultureCargoListActivity : BaseListActivity() {

    /**
     * This one key goes to the fragment, the presenter, the filter view and getPageName, so
     * changing it changes all four together.
     */
    private val PAGE_NAME = "agriculture_cargolist"
    private var mCommonTitleBar: CargoCommonTitleBar? = null
    private var mViewGoodsFragment: ViewGoodsFragment?= null


    companion object {
        /**
         * Only the URI string is stored, under the base class's PARAMS_URI key, and the intent is
         * returned without being started.
         */
        fun buildIntent(mContext : Context, mUri : Uri) : Intent {
            val intent = Intent(mContext, AgricultureCargoListActivity::class.java)
            intent.putExtra(PARAMS_URI, mUri.toString())
            return intent
        }
    }

    override fun getLayoutId() = R.layout.activity_agriculture_cargo_list

    override fun initViews() {
        super.initViews()
        // initEvents reads this field with null-safe calls, so if it ran before initViews the
        // title and back handling would be skipped silently.
        mCommonTitleBar = findViewById(R.id.cct_titlebar)
    }

    override fun initEvents() {
        // The URI string is parsed as it is, and the query lookup decodes a percent-encoded "title"
        // query value to plain text.
        val uri = getInputParamUri().toString()
        val mUri = Uri.parse(uri)
        val title = mUri.getQueryParameter("title")
        mCommonTitleBar?.let {
            // An empty or missing title falls back to the built-in default label.
            it.setTitle(if (TextUtils.isEmpty(title)) "新农快运" else {title})
        }

        mCommonTitleBar?.let {
            it.setLeftBackListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    CMModuleHelper.getTracker().tap(pageName, "return")
                        .region("topBar").track()
                    finish()
                }
            })
        }

    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        val viewGoodsFragment = ViewGoodsFragment.newInstance(PAGE_NAME,null)
        // commit() schedules the add, so the fragment may not be attached yet when the presenter
        // is built and returned.
        this.supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            viewGoodsFragment
        ).commit()
        val presenter = SearchCargoPresenter(viewGoodsFragment, PAGE_NAME)

        mViewGoodsFragment = viewGoodsFragment
        // The fragment and presenter now reference each other: the presenter received the fragment
        // in its constructor, and the fragment gets the presenter here.
        mViewGoodsFragment?.setPresenter(presenter)
        return presenter
    }

    override fun getFilterView(): IFilterView {
        // The cast requires cfv_filter to be a CommonFilterView, and the view is initialised with
        // PAGE_NAME before being returned.
        val cfv = findViewById<View>(R.id.cfv_filter)
        ((cfv) as CommonFilterView).init(PAGE_NAME)
        return cfv
    }
}
