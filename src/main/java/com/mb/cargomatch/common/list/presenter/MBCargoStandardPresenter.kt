/*
 * Drives a paged cargo list for a list view. refresh, requestMore and start guard on mIsLoading,
 * then requestData sends the request through mCall with the bound search view's selected data. The
 * error and success callbacks update the view, mHasMore and the optional OnResponseCallBack. On
 * success, onDataResult turns the cargo list into items through formatListFromResponse and pushes
 * them to the view. mData, mPageNum, mHasMore and mIsLoading are shared with BaseListPresenter,
 * and mIsLoading stays true from the start of a request until a callback clears it. setCall and
 * bindSearchListView need to run before requests so that a request is sent and carries filter
 * data.
 */
package com.mb.cargomatch.common.list.presenter

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.MBStandardHeaderMapper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil
import com.lorvonix.lib.componentcore.ApiManager
import java.lang.ref.WeakReference

open class MBCargoStandardPresenter(
    view: BaseListContract.View,
    pageName: String?,
    config: MBCargoStandardPresenterConfig?,
) : BaseListPresenter<ListElement>(view), ISearchListPresenter {
    /**
     * Network source for the list; while it is null, requestData clears mIsLoading and returns, so
     * refresh and requestMore send no request.
     */
    var mCall: MBCargoStandardSearchNet? = null
    /**
     * Used as is when the constructor gets a null config; otherwise init replaces it with a copy
     * of the passed config.
     */
    var mPresenterConfig: MBCargoStandardPresenterConfig = MBCargoStandardPresenterConfig()
    private val headerMapper = MBStandardHeaderMapper()
    private var mNeedSpecialDealData = false

    var mPageName: String? = null

    /**
     * Passed into CommonListHelper.trackListOperate on each request and set back to true after
     * each answer; onListParamChanged sets it to false before a filter-driven refresh.
     */
    var mRefreshFromPull = true

    /**
     * Held weakly, and every use goes through get() with safe calls, so a collected view means
     * null selected data and no onGetResult call.
     */
    var mListObserver: WeakReference<ISearchListView>? = null
    var mOnResponseCallBack: OnResponseCallBack? = null

    var isFromFindAll = false
    /**
     * Set on each successful non-null response before onPreResponse runs, even when
     * needSpecialDealData skips building items.
     */
    var mLastResponse: MBCargoStandardResponse? = null
    var mIsRefresh = false

    open fun getPageName(): String? {
        return mPageName
    }

    fun setCurrentPageName(pageName: String?) {
        mPageName = pageName
    }

    fun setCall(call: MBCargoStandardSearchNet?) {
        mCall = call
    }

    fun getCall(): MBCargoStandardSearchNet? {
        return mCall
    }

    fun getConfig(): MBCargoStandardPresenterConfig {
        return mPresenterConfig
    }

    /**
     * Skipped while a request is in flight; the flag set here is cleared by the network callbacks.
     */
    override fun refresh() {
        LogUtil.d("List.P", "refresh")
        if (!mIsLoading) {
            mIsLoading = true
            requestData(true)
        }
    }

    /**
     * Only sets the flag; no request is made here.
     */
    open fun findAllRefresh() {
        setIsFromFindAll(true)
    }

    fun getIsFromFindAll(): Boolean {
        return isFromFindAll
    }

    fun setIsFromFindAll(isFromFindAll: Boolean) {
        this.isFromFindAll = isFromFindAll
    }

    fun setOnResponseCallBack(mOnResponseCallBack: OnResponseCallBack?) {
        this.mOnResponseCallBack = mOnResponseCallBack
    }

    /**
     * Needs both no request in flight and mHasMore, which onBizSuccess derives from the response's
     * isAll.
     */
    override fun requestMore() {
        if (!mIsLoading && mHasMore) {
            mIsLoading = true
            requestData(false)
        }
    }

    /**
     * Callers set mIsLoading before calling; the base requestData runs before the local refresh
     * state is stored.
     */
    override fun requestData(isRefresh: Boolean) {
        super.requestData(isRefresh)
        mIsRefresh = isRefresh
        val pageName = mPageName
        // With a null page name no tracking happens and mRefreshFromPull becomes false for this
        // request.
        mRefreshFromPull = pageName != null && CommonListHelper.trackListOperate(pageName, mRefreshFromPull, isRefresh)
        if (mCall == null) {
            mIsLoading = false
            return
        }
        mCall!!.doRequest(
            isRefresh,
            mListObserver?.get()?.getSelectedData(),
            object : MBCargoStandardSearchNet.StandardNetCallBack {
                override fun onError(call: Any?, error: ErrorInfo?) {
                    // Returns early when the view is no longer active, leaving the view and the
                    // callbacks untouched.
                    if (!mView.isActive()) {
                        return
                    }
                    mRefreshFromPull = true
                    // Callbacks get a null response on error. An empty list then shows the error
                    // view, while items already loaded keep the content view.
                    if (mOnResponseCallBack != null) {
                        mOnResponseCallBack!!.onPreResponse(isRefresh, null)
                    }
                    if (CollectionUtil.isEmpty(mData)) {
                        mView.showErrorView(error?.message)
                    } else {
                        mView.showContentView()
                    }
                    if (mOnResponseCallBack != null) {
                        mOnResponseCallBack!!.onGetResponse(isRefresh, null)
                    }
                    // Tracked only when an ErrorInfo was supplied.
                    if (error != null) {
                        CommonListMonitorListener.trackError(
                            mPageName,
                            201,
                            "\u63a5\u53e3\u5f02\u5e38",
                            error.message,
                        )
                    }
                    mIsLoading = false
                }

                override fun onNetworkResponse(
                    call: Call<MBCargoStandardResponse>?,
                    response: Response<MBCargoStandardResponse>?,
                ) {
                }

                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    if (!mView.isActive()) {
                        return
                    }
                    // A null body is tracked and clears mIsLoading, but the view, the observer and
                    // the callbacks are not touched.
                    if (response == null) {
                        // The request succeeded but carried no data
                        CommonListMonitorListener.trackError(
                            mPageName,
                            301,
                            "\u63a5\u53e3\u5f02\u5e38",
                            "response == null",
                        )
                        mIsLoading = false
                        return
                    }
                    mRefreshFromPull = true
                    // isAll false gives mHasMore true; on a refresh, null data also forces it to
                    // false so that requestMore stops.
                    mHasMore = !response.isAll
                    if (isRefresh) {
                        if (response.data == null) {
                            mHasMore = false
                        }
                        // Re-append the sticky header item decoration on refresh
                        val fragment = mView as? ViewGoodsFragment
                        fragment?.reattachStickHeaderItemDecoration()
                    }
                    // The observer sees the raw response before the callbacks and before any items
                    // are built.
                    mListObserver?.get()?.onGetResult(isRefresh, response)

                    /**
                     * Hands the response to the business before the list items are built
                     */
                    mLastResponse = response
                    if (mOnResponseCallBack != null) {
                        mOnResponseCallBack!!.onPreResponse(isRefresh, response)
                    }
                    // With needSpecialDealData set, no items are built or shown here; the response
                    // only reaches the observer, mLastResponse and the callbacks.
                    if (!mPresenterConfig.needSpecialDealData) {
                        onDataResult(
                            isRefresh,
                            response.data?.cargoData?.cargoList,
                            mPresenterConfig.needFloatHeader,
                        )
                    }
                    if (mOnResponseCallBack != null) {
                        mOnResponseCallBack!!.onGetResponse(isRefresh, response)
                    }
                    // A handled response is tracked with code 0 before the loading flag is
                    // released.
                    CommonListMonitorListener.track(mPageName, 0)
                    mIsLoading = false
                }

                override fun onComplete(obj: Any?) {
                }
            },
        )
    }

    /**
     * Builds items with formatListFromResponse's default of dropping the fast filter item, then
     * updates mPageNum, mData and the view the same way onDataResult does.
     */
    fun onDataSpecialDealResult(isRefresh: Boolean, cargoList: List<StandardCargoList>?, needFloatHeader: Boolean) {
        val list = formatListFromResponse(cargoList, needFloatHeader, isRefresh)
        if (isRefresh) {
            mPageNum = 0
            mData = list
        } else {
            mPageNum++
            mData.addAll(list)
        }
        if (CollectionUtil.isNotEmpty(list)) {
            mView.showContentView()
            if (isRefresh) {
                mView.setContent(list)
            } else {
                mView.addContent(list)
            }
        } else if (CollectionUtil.isEmpty(mData)) {
            mView.showEmptyView()
        } else {
            mView.showContentView()
        }
        val pageName = mPageName
        if (pageName != null) {
            CommonListHelper.trackOnGetResponse(
                pageName,
                isRefresh,
                if (CollectionUtil.isEmpty(list)) 0 else list.size,
                mPageNum,
                mListObserver?.get()?.getSelectedData() ?: ListParam(),
            )
        }
    }

    /**
     * Java callers also get a three-argument overload in which hideFastFilter is true.
     */
    @JvmOverloads
    fun onDataResult(
        isRefresh: Boolean,
        cargoList: List<StandardCargoList>?,
        needFloatHeader: Boolean,
        hideFastFilter: Boolean = true,
    ) {
        val list = formatListFromResponse(cargoList, needFloatHeader, isRefresh, hideFastFilter)
        // A refresh resets mPageNum to 0 and replaces mData, and each load-more adds one; for
        // example, a refresh followed by two more pages gives 2, which is reported to
        // trackOnGetResponse.
        if (isRefresh) {
            mPageNum = 0
            mData = list
        } else {
            mPageNum++
            if (mData == null) {
                mData = list
            } else {
                mData.addAll(list)
            }
        }
        // New items are set on a refresh or appended otherwise. With no new items, an empty mData
        // shows the empty view, while existing data keeps the content view.
        if (CollectionUtil.isNotEmpty(list)) {
            mView.showContentView()
            if (isRefresh) {
                mView.setContent(list)
            } else {
                mView.addContent(list)
            }
        } else if (CollectionUtil.isEmpty(mData)) {
            mView.showEmptyView()
        } else {
            mView.showContentView()
        }
        val pageName = mPageName
        // Tracking needs a page name; the selected data falls back to a fresh ListParam when no
        // view is bound.
        if (pageName != null) {
            CommonListHelper.trackOnGetResponse(
                pageName,
                isRefresh,
                if (CollectionUtil.isEmpty(list)) 0 else list.size,
                mPageNum,
                mListObserver?.get()?.getSelectedData() ?: ListParam(),
            )
        }
    }

    /**
     * Maps the cargo list to list elements, marks read messages and drops the fast filter item when asked
     * @param cargoList
     */
    fun formatListFromResponse(
        cargoList: List<StandardCargoList>?,
        needFloatHeader: Boolean,
        isRefresh: Boolean,
        hideFastFilter: Boolean = true,
    ): MutableList<ListElement> {
        val list: MutableList<ListElement> = ArrayList()
        val tempList: List<ListElement>? = if (cargoList != null) {
            // The header mapper is an instance field and receives isRefresh; without the float
            // header the stateless list mapper is used.
            if (needFloatHeader) {
                headerMapper.getCargoListData(cargoList, isRefresh)
            } else {
                MBStandardCargoListMapper.getCargoListData(cargoList)
            }
        } else {
            null
        }
        var fastFilterIndex = -1
        // Read records for the current user id are queried on every call, before the empty check.
        val queryRecentReadRecord = MessageReadRecordDao.getInstance().queryRecentReadRecord(
            PluginCargoContextUtil.get(),
            ApiManager.getImpl(AccountService::class.java).userIdAsLong
        )

        // A null cargo list or an empty mapping returns a new empty list.
        if (tempList == null || tempList.isEmpty()) {
            return list
        }
        for (i in tempList.indices) {
            val element = tempList[i]
            // A subscribe message gets its read flag from the record set and its scene from the
            // current sort value, which is null without a bound view.
            if (element is SubscribeMessage) {
                element.isRead = queryRecentReadRecord.contains(
                    element.getId()
                )
                element.scene = mListObserver?.get()?.getSelectedData()?.filterSelectedData?.sortResult?.sortValue

                // Only the first element of the list counts as the first cargo
                element.isFirstCargo = list.isEmpty() && (isRefresh || CollectionUtil.isEmpty(mData))
            }
            // If several fast filter items exist, each one overwrites the index, so only the last
            // is removed.
            if (element is FastFilter && hideFastFilter) {
                // Remember the fast filter item so it can be dropped
                fastFilterIndex = i
            }
            list.add(element)
        }

        // Drop the fast filter item from the data list
        if (fastFilterIndex != -1 && list.isNotEmpty() && fastFilterIndex < list.size) {
            list.removeAt(fastFilterIndex)
        }
        return list
    }

    /**
     * A set closeAutoRefreshWhenPageCreated skips only this start and is cleared, so the next
     * start goes on normally.
     */
    override fun start() {
        if (mPresenterConfig.closeAutoRefreshWhenPageCreated) {
            mPresenterConfig.closeAutoRefreshWhenPageCreated = false
        } else {
            // Existing data is shown again without a request; an empty but non-null list shows the
            // empty view.
            if (mData != null) {
                if (mData.size == 0) {
                    mView.showEmptyView()
                } else {
                    mView.showContentView()
                    mView.setContent(mData)
                }
            } else {
                // Without data a refresh starts unless one is already running; the loading view is
                // shown in both cases when needLoadingView is set.
                if (!mIsLoading) {
                    mIsLoading = true
                    if (mPresenterConfig.needLoadingView) {
                        mView.showLoadingView()
                    }
                    requestData(true)
                } else {
                    if (mPresenterConfig.needLoadingView) {
                        mView.showLoadingView()
                    }
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so it replaces the null page name and the
     * default config.
     */
    init {
        mPageName = pageName
        if (config != null) {
            // Works on a copy so the caller's config stays untouched
            mPresenterConfig = JsonUtil.fromJson(JsonUtil.toJson(config), MBCargoStandardPresenterConfig::class.java)
        }
    }

    /**
     * Only type 1 reacts: the list scrolls to top when the view is a ViewGoodsFragment, then
     * refresh runs, which is skipped if a request is in flight.
     */
    override fun onListParamChanged(type: Int) {
        if (type == 1) {
            mRefreshFromPull = false
            val fragment = mView as? ViewGoodsFragment
            if (fragment != null) {
                fragment.scrollToTopWithoutAnim()
            }
            refresh()
        }
    }

    /**
     * A null view is ignored, and any earlier bound view stays in place.
     */
    override fun bindSearchListView(view: ISearchListView?) {
        if (view == null) {
            return
        }
        mListObserver = WeakReference(view)
    }

    /**
     * Only the items are cleared; mPageNum and mHasMore keep their values, and a later start shows
     * the empty view because mData is not null.
     */
    fun clearCurrentAllData() {
        mData?.clear()
        mView.showEmptyView()
    }

    /**
     * onPreResponse runs before items are built and onGetResponse after them; on error both get a
     * null response.
     */
    interface OnResponseCallBack {
        fun onPreResponse(isRefresh: Boolean, response: MBCargoStandardResponse?)
        fun onGetResponse(isRefresh: Boolean, response: MBCargoStandardResponse?)
    }
}
