/*
 * Hosts a shared-cargo list screen made of a list fragment driven by a search presenter, a common
 * filter view and a title bar whose text comes from the launch URI. The base list activity calls
 * the init hooks. The title bar reference found in initViews is what initTitle uses; the safe
 * calls mean the title setup does nothing if it is still null. The right-hand text button opens a
 * shared-list page whose address depends on the current environment. buildIntent stores the launch
 * URI under the base class's PARAMS_URI key.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.common_service.IEnvironmentService
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.xavier.XRouter

class ShareCargoListActivity : BaseListActivity() {

    /**
     * Set in initFragmentAndPresenter and handed to both the fragment and the base class.
     */
    private var presenter: BaseListContract.Presenter? = null
    private var mViewGoodsFragment: ViewGoodsFragment? = null

    private var mTitlebarCct: CargoCommonTitleBar? = null

    override fun getLayoutId(): Int = R.layout.activity_share_cargo_list

    override fun getPageName(): String = "share_cargolist"

    override fun initViews() {
        super.initViews()
        mTitlebarCct = findViewById(R.id.cct_titlebar)
    }

    override fun initEvents() {
        initTitle()
    }

    private fun initTitle() {
        // The input URI is parsed as it is, and the title query value is decoded on reading.
        val uri = Uri.parse(getInputParamUri().toString())
        // A missing or empty title query parameter shows a fixed default title. Otherwise the
        // query value is read a second time and shown.
        mTitlebarCct?.setTitle(if (TextUtils.isEmpty(uri.getQueryParameter("title"))) "分享货源" else uri.getQueryParameter(
            "title"
        ))
        mTitlebarCct?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back tap is tracked before finish so the event is recorded while the page is
                // still alive.
                CMModuleHelper.getTracker().tap("share_cargolist", "back").track()
                finish()
            }

        })

        mTitlebarCct?.setRightVisibility(View.VISIBLE)
        mTitlebarCct?.addTextBtn(Gravity.CENTER_VERTICAL, "已分享货源", object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps that FastClickUtil treats as a double click on this view id are dropped, so
                // the route is not started twice.
                if (FastClickUtil.isFastDoubleClick(v.id)) {
                    return
                }
                val sharedUrl: String
                // "release" selects the release constant and "qa" the QA constant. Any other
                // environment name falls through to the dev address. The environment service is
                // looked up again in each branch.
                sharedUrl = if ((ApiManager.getImpl(
                        IEnvironmentService::class.java
                    ) as IEnvironmentService).getCurrentEnv().equals("release")
                ) {
                    SHARED_LIST_RELEASE
                } else if ((ApiManager.getImpl(
                        IEnvironmentService::class.java
                    ) as IEnvironmentService).getCurrentEnv().equals("qa")
                ) {
                    SHARED_LIST_QA
                } else {
                    SHARED_LIST_DEV
                }
                CMModuleHelper.getTracker().tap("share_cargolist", "complete_share").track()
                // The chosen address is resolved by XRouter and started from this activity.
                XRouter.resolve(this@ShareCargoListActivity, sharedUrl)
                    .start(this@ShareCargoListActivity)
            }
        }, R.color.text_333333)
    }

    /**
     * Creates the fragment, adds it to the container, then builds a presenter that uses the
     * fragment as its view. It sets the empty view and links the presenter back to the fragment.
     */
    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null)
        if (mViewGoodsFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment as ViewGoodsFragment).commit()
            presenter = SearchCargoPresenter(mViewGoodsFragment as ViewGoodsFragment, pageName)
        }
        mViewGoodsFragment?.initEmptyView(
            R.drawable.img_empty_share_list, "暂无货源", "休息…休息一下", null
        )
        mViewGoodsFragment?.setPresenter(presenter)
        // The cast needs presenter to have been assigned in the block above; a null presenter here
        // makes it throw.
        return presenter as SearchCargoPresenter
    }

    /**
     * The filter view is initialized with the same page name this activity reports.
     */
    override fun getFilterView(): IFilterView {
        val filterView = CommonFilterView(this)
        filterView.init(pageName)
        return filterView
    }

    companion object {
        /**
         * The release and QA values are router links that wrap a percent-encoded web address. The
         * dev value is a plain https address.
         */
        const val SHARED_LIST_RELEASE: String =
            "ymm://view/web?url=https%3A%2F%2Fstatic.cargo-host.example%2Ffarm-merchant-mobile%2F%23%2Fshare%2Flist"
        const val SHARED_LIST_QA: String =
            "ymm://view/web?url=https%3A%2F%2Fqastatic.cargo-host.example%2Ffarm-merchant-mobile%2F%23%2Fshare%2Flist"
        const val SHARED_LIST_DEV: String =
            "https://devstatic.cargo-host.example/farm-merchant-mobile/#/share/list"

        /**
         * Only the URI's string form travels in the intent; initTitle reads its title query
         * parameter later.
         */
        fun buildIntent(context: Context?, uri: Uri): Intent {
            val intent = Intent(context, ShareCargoListActivity::class.java)
            intent.putExtra(BaseListActivity.PARAMS_URI, uri.toString())
            return intent
        }
    }
}
