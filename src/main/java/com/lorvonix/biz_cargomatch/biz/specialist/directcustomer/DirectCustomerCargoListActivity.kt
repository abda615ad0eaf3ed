/*
 * Shows a cargo list screen whose title comes from the "title" query parameter of the URI passed
 * in through buildIntent, and falls back to a fixed default when that parameter is missing or
 * empty. The overrides supply the layout, the title bar and its events, a filter view, and a
 * ViewGoodsFragment placed in the container and paired with a SearchCargoPresenter. One page name
 * constant tags the fragment, presenter, filter view and tracking events, so they all report under
 * the same page.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.directcustomer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

class DirectCustomerCargoListActivity : BaseListActivity() {

    private var mCommonTitleBar: CargoCommonTitleBar? = null
    /**
     * Shared key handed to the fragment, presenter and filter view and returned by getPageName, so
     * every part of the screen uses one page name.
     */
    private val PAGE_NAME = "Terminal_clicent_list"
    private var mViewGoodsFragment: ViewGoodsFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_director_customer_cargo_list
    }

    override fun initViews() {
        super.initViews()
        mCommonTitleBar = findViewById(R.id.cct_titlebar)
    }

    override fun initEvents() {
        // getQueryParameter decodes the "title" value; a missing parameter gives null.
        val title = Uri.parse(inputParamUri.toString()).getQueryParameter("title")
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the default title
        // is shown.
        mCommonTitleBar?.setTitle(if (TextUtils.isEmpty(title)) "直客专区" else title)
        mCommonTitleBar?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Records the back tap in the topBar region under this page's name before the
                // screen closes.
                CMModuleHelper.getTracker().tap(getPageName(), "return").region("topBar").track()
                finish()
            }
        })
        mCommonTitleBar?.addTextBtn(16, "找货记录") { v ->
            if (FastClickUtil.isFastDoubleClick(v!!.id)) {
                return@addTextBtn
            }
            startActivity(DriverCargoIntentBuilder.get().records(this@DirectCustomerCargoListActivity))
        }?.apply {
            setBtnTextColor(R.color.text_fa871e)
            setBtnTxtSize(14)
        }
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // The fragment is created here and committed into fragment_container before the presenter
        // is built around it.
        val fragment = ViewGoodsFragment.newInstance(PAGE_NAME, null)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        val presenter: BaseListContract.Presenter = SearchCargoPresenter(fragment, PAGE_NAME)
        mViewGoodsFragment = fragment
        // This completes a two-way link, because the presenter already holds the fragment from its
        // constructor.
        fragment?.setPresenter(presenter)
        return presenter
    }

    override fun getFilterView(): IFilterView {
        // Each call looks up the filter view and initializes it with the same page name before
        // returning it.
        return findViewById<CommonFilterView>(R.id.cfv_filter).apply {
            init(PAGE_NAME)
        }
    }

    companion object {
        fun buildIntent(mContext: Context, mUri: Uri): Intent {
            val intent = Intent(mContext, DirectCustomerCargoListActivity::class.java)
            // The URI travels as a string extra under PARAMS_URI, and initEvents parses
            // inputParamUri again to read the title.
            intent.putExtra(PARAMS_URI, mUri.toString())
            return intent
        }
    }

}
