/*
 * Shows the cargo list for one truck, but only after the server confirms that the truck's search
 * plan allows it. The truck id comes from the launching intent, and checkEditable asks for the
 * plan status before the base class builds the list. A status of 1 loads the list, 0 opens the
 * plan edit page and closes this screen, and anything else or a network failure shows a
 * placeholder that can be retried. Pull-to-refresh and the placeholder's retry button both rerun
 * that same status check. Once the presenter exists, onNewIntent and ColdRefreshEvent broadcasts
 * reload the list. Each result then updates a header text, an optional title button and a delayed
 * toast.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.specialist.cold.ColdRefreshEvent
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz.cargomatch.util.ColdGlobalDataHelper
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTruckSearchPlanStatusRequest
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTruckSearchPlanStatusResp
import com.lorvonix.biz_cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.tracker.service.pub.PageHelper
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView
import com.lorvonix.lib.xavier.XRouter

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ColdCargoCaptainListActivity : BaseListActivity() {
    private var presenter: BaseListContract.Presenter? = null
    private var mTitlebarCct: CargoCommonTitleBar? = null
    private lateinit var placeHolder: MBPlaceholderView
    private lateinit var placeHolderContainer: CommonSwipeRefreshLayout
    /**
     * Set in initViews from getLongExtra, which returns a primitive, so this is never null after
     * that point and checkEditable always sends its request.
     */
    private var mTruckId: Long? = 0
    private var tvHeaderDes: TextView? = null
    private var rightBtn: CargoCommonTitleBtn? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_cold_cargo_captain_list
    }

    override fun initViews() {
        // A missing TRUCKID extra yields 0. The id is copied into ColdGlobalDataHelper before
        // super.initViews runs.
        mTruckId = intent.getLongExtra("TRUCKID", 0)
        ColdGlobalDataHelper.truckId = mTruckId
        super.initViews()
        mTitlebarCct = findViewById(R.id.cct_titlebar)
        tvHeaderDes = findViewById(R.id.tv_header_descrip)
        initPlaceHolder()
    }

    /**
     * When an existing instance is reused, this logs an exposure and forces a list refresh. The
     * safe cast makes it a no-op if the presenter has not been created yet.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        CMModuleHelper.getTracker().exposure(pageName, "searchCargo_page").track()
        (presenter as? SearchCargoPresenter)?.requestData(true)
    }

    private fun initPlaceHolder() {
        placeHolder = findViewById(R.id.place_holder)
        placeHolder.setOnRefreshClickListener(object : MBPlaceholderView.OnRefreshClickListener {
            override fun onRefresh(view: View?) {
                loadFragment()
            }

        })
        placeHolderContainer = findViewById(R.id.place_holder_container)
        placeHolderContainer.disableWhenHorizontalMove(true)
        placeHolderContainer.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig())
        // Pulling the placeholder down reruns the whole status check, not just a list refresh.
        placeHolderContainer.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                loadFragment()
            }
        })
    }


    /**
     * The base list load only runs inside the callback when allowEdit is 1. The placeholder
     * container is hidden before that load.
     */
    override fun loadFragment() {
        checkEditable {
            placeHolderContainer.visibility = View.GONE
            CMModuleHelper.getTracker().exposure(pageName, "searchCargo_page").track()
            super.loadFragment()
        }
    }

    /**
     * Sends one status request per call and branches on allowEdit. A result of 1 invokes initList,
     * 0 redirects, and -1 or any other value shows the error placeholder.
     */
    private fun checkEditable(initList: () -> Unit) {
        mTruckId?.let {
            CMModuleHelper.getNetwork()
                .getService(CMApi::class.java)
                .getColdTruckSearchPlanStatus(ColdTruckSearchPlanStatusRequest(it))
                .enqueue(object : BizSafeCallback<BizObjResponse<ColdTruckSearchPlanStatusResp>>(this) {
                    override fun onBizSuccess(data: BizObjResponse<ColdTruckSearchPlanStatusResp>?) {
                        // Called in both callbacks so the pull-to-refresh indicator stops on every
                        // path.
                        placeHolderContainer.refreshComplete()
                        data?.let {
                            // A missing data field or a null allowEdit becomes -1. When the whole
                            // response is null, the value from the previous call is kept.
                            allowEdit = data.data?.allowEdit ?: -1
                        }
                        when (allowEdit) {
                            0 -> {
                                IntentUtil.start(
                                    Uri.parse(uploadPageUrl).buildUpon()
                                        .appendQueryParameter("truckid", it.toString())
                                        .appendQueryParameter("amh-refer-spm", pageName).toString()
                                )
                                // Closes this list so that only the edit page remains for this
                                // truck.
                                finish()
                            }
                            1 -> {
                                initList.invoke()
                            }
                            else -> {
                                showError()
                            }
                        }
                    }

                    override fun onError(call: Call<BizObjResponse<ColdTruckSearchPlanStatusResp>>, info: ErrorInfo) {
                        placeHolderContainer.refreshComplete()
                        allowEdit = -1
                        // Uses the error's own message when present and otherwise the default
                        // text. The -1 reset means a later success must set the status again.
                        showError(info.message ?: "服务器数据异常")
                    }
                })
        }
    }

    /**
     * Holds the last plan status: -1 for unknown or failed, 0 when the plan must be edited first,
     * and 1 when the list may load.
     */
    var allowEdit = -1
    /**
     * Base route of the edit page. The truck id and referrer are appended as query parameters in
     * checkEditable.
     */
    var uploadPageUrl = "ymm://cargomatch/coldtruckeditplan"


    /**
     * Shows the container again after loadFragment hid it, so the retry button and pull-down
     * become reachable.
     */
    private fun showError(msg: String = "服务器数据异常") {
        placeHolderContainer.visibility = View.VISIBLE
        PlaceHolderUtil.showError(
            this,
            placeHolder,
            msg
        )
    }

    override fun initEvents() {
        initTitle()
    }

    private fun initTitle() {
        mTitlebarCct?.setTitle("优先找货")
        mTitlebarCct?.setLeftBack(this)
    }

    /**
     * Delivered on the main thread. Because registration lasts until onDestroy, the foreground
     * check stops stopped instances from reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: ColdRefreshEvent) {
        if (isForeground()) {
            (presenter as? SearchCargoPresenter)?.requestData(true)
        }
    }

    /**
     * Compares only the simple class name of the top activity, so any instance of this class on
     * top counts. A null top activity gives false.
     */
    private fun isForeground(): Boolean {
        val topActivity = PageHelper.getTopActivity()
        return topActivity?.let {
            "ColdCargoCaptainListActivity" == topActivity.javaClass.simpleName
        } ?: false
    }

    /**
     * Adds the list fragment to fragment_container and builds the presenter with the truck id. It
     * links the two both ways and keeps the presenter for later refresh calls.
     */
    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        val listView = ViewGoodsFragment.newInstance(mPageName, null)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, listView)
            .commit()
        val config = SearchCargPresenterConfig()
        config.truckId = mTruckId
        presenter = SearchCargoPresenter(listView, pageName, config)
        listView.setPresenter(presenter)
        return presenter as SearchCargoPresenter
    }

    override fun getFilterView(): IFilterView {
        return CommonFilterView(this)
    }

    companion object {

        /**
         * The TRUCKID key must match the one read in initViews.
         */
        fun buildIntent(context: Context?, uri: Uri, truckId: Long): Intent {
            val intent = Intent(context, ColdCargoCaptainListActivity::class.java)
            intent.putExtra(PARAMS_URI, uri.toString())
            intent.putExtra("TRUCKID", truckId)
            return intent
        }
    }

    override fun getPageName(): String {
        return "carcaptain_cargo"
    }

    /**
     * The guard is needed because onStart runs each time the screen returns to the foreground,
     * while unregistering happens only once.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * The header and title button change only on refresh results. The toast can appear for any
     * result.
     */
    override fun onGetResult(isRefresh: Boolean, data: Any?) {
        super.onGetResult(isRefresh, data)
        if (data is CargoesWithRecommendsResponse) {
            if (isRefresh) {
                if (TextUtils.isEmpty(data.presentationInformationText)) {
                    tvHeaderDes?.visibility = View.GONE
                } else {
                    tvHeaderDes?.visibility = View.VISIBLE
                    tvHeaderDes?.text = data.presentationInformationText
                    // Focus is requested 50 ms after the header text is set.
                    tvHeaderDes?.postDelayed({
                        tvHeaderDes?.requestFocus()
                    }, 50)
                }

                // The null check adds the button at most once per activity. Its label and link
                // come from the first refresh that carries both.
                if (rightBtn == null && !TextUtils.isEmpty(data.equityDetailsText) && !TextUtils.isEmpty(data.equityDetailsTextUrl)) {
                    rightBtn = mTitlebarCct?.addTextBtn(
                        16,
                        data.equityDetailsText
                    ) {
                        // The click handler captures that first response's URL.
                        XRouter.resolve(this, data.equityDetailsTextUrl).start(this)
                    }
                    rightBtn?.setTextColor(Color.parseColor("#333333"))
                    rightBtn?.setBtnTxtSize(14)
                }
            }
            // The toast is shown one second after the result arrives, via the title bar's message
            // queue.
            if (!TextUtils.isEmpty(data.toast)) {
                mTitlebarCct?.postDelayed({
                    ToastUtil.showToast(this, data.toast);
                }, 1000)
            }
        }
    }
}
