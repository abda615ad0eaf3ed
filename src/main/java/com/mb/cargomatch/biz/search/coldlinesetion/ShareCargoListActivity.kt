/*
 * Shows a list of shared cargo on top of BaseListActivity. The title comes from the launching
 * URI's title query, with a default when it is absent. The back button records a tap and closes
 * the screen. A right text button opens a shared-list page chosen by the current environment.
 * initFragmentAndPresenter builds a ViewGoodsFragment, pairs it with a SearchCargoPresenter and
 * gives it an empty state, then returns that presenter to the base class.
 */
package com.mb.cargomatch.biz.search.coldlinesetion

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.mb.cargomatch.R
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.lib.common_service.IEnvironmentService
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.xavier.XRouter

class ShareCargoListActivity : BaseListActivity() {

    /**
     * Set only inside initFragmentAndPresenter when the fragment exists; the same instance goes to
     * the fragment and to the base class.
     */
    private var presenter: BaseListContract.Presenter? = null
    private var mTitlebarCct: CargoCommonTitleBar? = null
    private var mViewGoodsFragment: ViewGoodsFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_share_cargo_list
    }

    override fun initViews() {
        super.initViews()
        // Later title-bar calls use safe calls, so if this lookup finds nothing the title, back
        // and right button are silently skipped.
        mTitlebarCct = findViewById(R.id.cct_titlebar)
    }

    override fun initEvents() {
        initTitle()
    }

    private fun initTitle() {
        // The input URI is parsed as it is, and the title query value is decoded on reading.
        // A missing or empty title falls back to the default title.
        val uri = Uri.parse(inputParamUri.toString())
        // Example: a URI with title=Fresh shows "Fresh"; a URI with no title or with title= empty
        // shows the default literal. The query is read twice, once for the test and once for the
        // value.
        mTitlebarCct?.setTitle(
            if (TextUtils.isEmpty(uri.getQueryParameter("title"))) "分享货源" else uri.getQueryParameter(
                "title"
            )
        )
        mTitlebarCct?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The tap is tracked under this page's name before the screen finishes.
                CMModuleHelper.getTracker().tap(pageName, "back").track()
                finish()
            }
        })
        mTitlebarCct?.setRightVisibility(View.VISIBLE)
        mTitlebarCct?.addTextBtn(Gravity.CENTER_VERTICAL, "已分享货源", object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Repeated taps on the same view id in quick succession return here, before any
                // tracking or routing.
                if (FastClickUtil.isFastDoubleClick(view!!.id)) return
                // Environment picks the target: "release" gives the release constant, "qa" the QA
                // constant, and any other value, including an unknown one, the dev constant.
                val url = if (ApiManager.getImpl(
                        IEnvironmentService::class.java
                    ).getCurrentEnv().equals("release")
                ) {
                    SHARED_LIST_RELEASE
                } else {
                    if (ApiManager.getImpl(IEnvironmentService::class.java)
                            .getCurrentEnv().equals("qa")
                    ) {
                        SHARED_LIST_QA
                    } else {
                        SHARED_LIST_DEV
                    }
                }
                // The tap is tracked first, then the chosen target is resolved and started from
                // this activity.
                CMModuleHelper.getTracker().tap(pageName, "complete_share").track()
                XRouter.resolve(this@ShareCargoListActivity, url).start(this@ShareCargoListActivity)
            }
        }, R.color.text_333333)
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null)
        mViewGoodsFragment?.let {
            // The fragment is added into fragment_container, not replaced. The presenter is built
            // with the fragment as its view and the same page name.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, it).commit()
            presenter = SearchCargoPresenter(
                it,
                pageName
            )
        }

        // 设置空态
        mViewGoodsFragment?.apply {
            initEmptyView(
                R.drawable.img_empty_share_list,
                "暂无货源", "休息…休息一下", null, null, 0
            )
            // Links the fragment back to the presenter so the two refer to each other.
            this.setPresenter(presenter)
        }
        return presenter as SearchCargoPresenter
    }

    override fun getFilterView(): IFilterView? {
        // A new filter view is created on each call and set up with this page's name.
        val filterView = CommonFilterView(this)
        filterView.init(pageName)
        return filterView

    }

    /**
     * This name tags tracking events and is passed to the presenter and the filter view.
     */
    override fun getPageName(): String? {
        return "share_cargolist"
    }

    companion object {

        const val SHARED_LIST_RELEASE =
            "ymm://view/web?url=https%3A%2F%2Fstatic.freight.example%2Ffarm-merchant-mobile%2F%23%2Fshare%2Flist"
        const val SHARED_LIST_QA =
            "ymm://view/web?url=https%3A%2F%2Fqastatic.freight.example%2Ffarm-merchant-mobile%2F%23%2Fshare%2Flist"
        const val SHARED_LIST_DEV =
            "https://devstatic.freight.example/farm-merchant-mobile/#/share/list"
        /**
         * Packs the whole launching URI, including any title query, into a string extra under
         * PARAMS_URI; context may be null.
         */
        fun buildIntent(context: Context?, uri: Uri): Intent {
            val intent = Intent(context, ShareCargoListActivity::class.java)
            intent.putExtra(PARAMS_URI, uri.toString())
            return intent
        }
    }
}
