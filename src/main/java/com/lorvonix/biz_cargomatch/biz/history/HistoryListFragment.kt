/*
 * Shows the recently viewed cargo list with three screen filters that can be switched on and off,
 * and pages through it with an offset and a last cargo id. initFragmentAndPresenter first reads
 * the optional ext JSON from the arguments. It then adds a NewHistoryFragment child and wires it
 * to a SearchCargoPresenter built from getRequest(). Filter toggles and list results rebuild the
 * request from the shared fields and push it through updatePresenterConfig, while
 * HistoryRefreshEvent posts trigger a refresh. An empty result swaps in the child's empty view and
 * reports which filters were on.
 */
package com.lorvonix.biz_cargomatch.biz.history

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tencent.mmkv.MMKV
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.history.net.NewHistoryListSceneRequest
import com.lorvonix.biz.cargomatch.biz.ride.BaseListFragment
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 *A simple [Fragment] subclass.
 */
class HistoryListFragment : BaseListFragment() {
    /**
     * Assigned only inside the apply block of initFragmentAndPresenter, so it is set only when
     * NewHistoryFragment.newInstance returns non-null; the other members reach it through safe
     * casts.
     */
    private var presenter: BaseListContract.Presenter? = null
    private var mViewGoodsFragment: NewHistoryFragment? = null

    /**
     * Paging cursor sent as lastCargoId. It starts at -1 and is replaced by the response's
     * lastCargoId, or 0 when that is absent, after each result.
     */
    private var mLastCargoId = -1L
    /**
     * Filter codes 1, 2 and 3, mirrored by noXiajia, raise and service respectively; the toggle
     * handlers add a code only when it is absent.
     */
    private var mScreenItemCodes: MutableList<Int> = ArrayList()

    //上次请求的偏移量
    private var mOffset = 0
    /**
     * Cargo ids from the ext argument that go into the first request; the list is replaced by an
     * empty one once a result arrives, so later pages don't send them.
     */
    private var mNeedTopCargoIds: MutableList<Long> = ArrayList()
    private var noXiajia = false
    private var raise = false
    private var service = false
    /**
     * Raw ext string from the arguments, parsed as JSON by getParams; it is empty when absent.
     */
    private var ext = ""
    /**
     * Status sent with the empty page exposure event: the selected codes joined by commas, or "0".
     */
    private var mExposure = "0"

    override fun getLayoutId() = R.layout.fragment_new_history_list

    override fun initView(view: View) {
        super.initView(view)
        // Each toggle updates the code list and its flag, then rebuilds the request and asks the
        // current presenter to reload through onListParamChanged(1).
        view.findViewById<HistoryFillterView>(R.id.history_fillter)
            .setSelectListener(object : HistoryFillterView.IShadow {
                override fun selectCallBack(pos: Int, select: Boolean) {
                    // pos 1, 2 and 3 map to codes 1, 2 and 3; any other pos changes nothing but
                    // still triggers the reload below.
                    when (pos) {
                        1 -> {
                            if (select)
                                { if (1 !in mScreenItemCodes) mScreenItemCodes.add(1) }
                            else
                                mScreenItemCodes.remove(1)
                            noXiajia = select

                        }
                        2 -> {
                            if (select)
                                { if (2 !in mScreenItemCodes) mScreenItemCodes.add(2) }
                            else
                                mScreenItemCodes.remove(2)
                            raise = select
                        }
                        3 -> {
                            if (select)
                                { if (3 !in mScreenItemCodes) mScreenItemCodes.add(3) }
                            else
                                mScreenItemCodes.remove(3)
                            service = select
                        }
                    }
                    (presenter as? SearchCargoPresenter)?.updatePresenterConfig(getRequest())
                    (mCurrentPresenterRef.get() as ISearchListPresenter?)?.onListParamChanged(1)
                }

                // Sets all three codes at once, together with the noXiajia, raise and service
                // flags.
                override fun selectedLight(xiajia: Boolean, raiseBol: Boolean, serviceBol: Boolean) {
                    if (xiajia)
                        { if (1 !in mScreenItemCodes) mScreenItemCodes.add(1) }
                    else
                        mScreenItemCodes.remove(1)
                    if (raiseBol)
                        { if (2 !in mScreenItemCodes) mScreenItemCodes.add(2) }
                    else
                        mScreenItemCodes.remove(2)
                    if (serviceBol)
                        { if (3 !in mScreenItemCodes) mScreenItemCodes.add(3) }
                    else
                        mScreenItemCodes.remove(3)
                    noXiajia = xiajia
                    raise = raiseBol
                    service = serviceBol
                    (presenter as? SearchCargoPresenter)?.updatePresenterConfig(getRequest())
                    (mCurrentPresenterRef.get() as ISearchListPresenter?)?.onListParamChanged(1)
                }

            })


    }

    override fun initData() {
        super.initData()
        CMModuleHelper.getTracker()
            .exposure("historylogs_cargolist", "recently_tab_view")
            .region("recently_view_tab")
            .track()
        // Saved selections are read from MMKV only when the fragment has no arguments. decodeBool
        // yields false for keys never written, so every filter starts off.
        if (arguments == null) {
            noXiajia = MMKV.defaultMMKV().decodeBool("KEY_HISTORY_SELECTED_FILLTER_XIAJIA")
            raise = MMKV.defaultMMKV().decodeBool("KEY_HISTORY_SELECTED_FILLTER_RAISE")
            service = MMKV.defaultMMKV().decodeBool("KEY_HISTORY_SELECTED_FILLTER_SERVICE")
            requireView().findViewById<HistoryFillterView>(R.id.history_fillter)
                .initSelect(noXiajia, raise, service)
        }
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // Runs before the presenter is built so that codes and pinned ids from ext are already in
        // its first request.
        getParams()
        mViewGoodsFragment =
            NewHistoryFragment.newInstance(mPageName, null)?.apply {
                setOutterContext(this@HistoryListFragment.outterContext)
                this@HistoryListFragment.childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, this)
                    .commit()
                // The first request carries the ext filters, offset 0 and lastCargoId -1.
                this@HistoryListFragment.presenter = SearchCargoPresenter(this, this@HistoryListFragment.pageName, SearchCargPresenterConfig().apply {
                    request = this@HistoryListFragment.getRequest()
                })
                this.setPresenter(this@HistoryListFragment.presenter)
            }
        return presenter as SearchCargoPresenter
    }

    override fun getFilterView(): IFilterView {
        requireView().findViewById<CommonFilterView>(R.id.cfv_filter)
            .init(pageName)
        return requireView().findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    protected override fun getPageName(): String {
        return "historylogs_cargolist"
    }


    /**
     * Builds a fresh request from the current paging and filter fields, with a fixed page size of
     * 20 and the "history" scene; it is called after every change so the presenter's config stays
     * in step.
     */
    private fun getRequest(): NewHistoryListSceneRequest {
        val sceneRequest = NewHistoryListSceneRequest()
        sceneRequest.let {
            it.lastCargoId = mLastCargoId
            it.pageCount = 20
            it.scene = "history"
            it.offset = mOffset
            it.screenItemCodes = mScreenItemCodes
            it.needTopCargoIds = mNeedTopCargoIds
        }
        return sceneRequest
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: HistoryRefreshEvent) {
        // optionType 1 scrolls the first child fragment to the top without animation before the
        // refresh; any other value only refreshes.
        if (event.optionType == 1) {
            (childFragmentManager.fragments[0] as ViewGoodsFragment).scrollToTopWithoutAnim()

        }
        (presenter as? SearchCargoPresenter)?.requestData(true)
    }

    override fun onGetResult(
        isRefresh: Boolean,
        data: Any?
    ) {
        super.onGetResult(isRefresh, data)
        val searchCargoResponse = data as CargoesWithRecommendsResponse
        // A missing offset resets paging to 0.
        mOffset = searchCargoResponse?.offset ?: 0
        mLastCargoId = searchCargoResponse?.lastCargoId ?: 0L
        mNeedTopCargoIds = ArrayList()
        (presenter as? SearchCargoPresenter)?.updatePresenterConfig(getRequest())
        // The empty state is shown only when the list is present and empty; a null list skips it.
        if (searchCargoResponse?.list?.size == 0 && mViewGoodsFragment?.emptyView != null) {
            mViewGoodsFragment?.emptyView?.also {
                it.setImageResource(R.drawable.history_empty)
                it.setLabel("暂无浏览货源")
                it.textView2.visibility = View.GONE
                it.textView3.visibility = View.GONE
                // Maps the flags to the selected codes in ascending order: for example, noXiajia
                // and service on with raise off gives "1,3", and no flag on falls to "0".
                mExposure = when {
                    noXiajia && !raise && !service -> "1"
                    raise && !noXiajia && !service -> "2"
                    service && !raise && !noXiajia -> "3"
                    raise && noXiajia && !service -> "1,2"
                    !raise && noXiajia && service -> "1,3"
                    raise && !noXiajia && service -> "2,3"
                    raise && noXiajia && service -> "1,2,3"
                    else -> "0"
                }
                CMModuleHelper.getTracker().exposure(pageName, "empty_page_view")
                    .param("status", mExposure)
                    .track()
            }
        }

    }

    /**
     * Reads ext as JSON. For example, {"historyIndex":2,"needTopCargoIds":123} highlights item 2,
     * adds code 2, sets raise and pins cargo 123. A missing or empty ext returns early.
     */
    private fun getParams() {
        if (arguments == null) {
            return
        }
        ext = requireArguments().getString("ext") ?: ""
        if (TextUtils.isEmpty(ext)) {
            return
        }
        try {
            val j = JSONObject(ext)
            if (j.has("historyIndex")) {
                requireView().findViewById<HistoryFillterView>(R.id.history_fillter)
                    .setHightLight(j.optInt("historyIndex"))
                mScreenItemCodes.add(j.optInt("historyIndex"))
                // A historyIndex outside 1 to 3 is still added to the codes but sets no flag.
                when (j.optInt("historyIndex")) { 1 -> noXiajia = true; 2 -> raise = true; 3 -> service = true }
            }
            if (j.has("needTopCargoIds")) {
                // Read as a single number and appended to the list.
                mNeedTopCargoIds.add(j.optLong("needTopCargoIds"))
            }
        } catch (e: java.lang.Exception) {
            // an unparsable ext is ignored
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment returns to the foreground, and EventBus throws
        // when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts until destroy, so refresh events still arrive while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HistoryListFragment {
            // Always supplies an empty Bundle, so arguments is non-null for instances made here.
            return HistoryListFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
