/*
 * Drives the subscription push cargo list: it loads pages through the shared `mCall` request
 * object and splices pushed cargo entries into the list already on screen. `requestData` sends a
 * page request, and its callback settles `mHasMore`, notifies the list observer and the response
 * callbacks, hands the cargo list to `onDataResult` and reports to the monitor. `insertPushItem`
 * sends pushed entities through `HomeV2SubscribePushListNet` and animates the formatted result
 * into `HomeV2SubscribePushListFragment`. Both paths read the has-more state from that net object
 * when the AB config allows. Both error paths share one handling.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.presenter

import com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.ui.HomeV2SubscribePushListFragment
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEntity
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class HomeV2SubscribePushListPresenter(
    view: BaseListContract.View,
    pageName: String?,
    config: MBCargoStandardPresenterConfig
) : MBCargoStandardPresenter(view, pageName, config) {
        
    override fun requestData(isRefresh: Boolean) {
        mIsRefresh = isRefresh
        val pageName = mPageName
        // Becomes false when there is no page name; otherwise it takes the tracker's answer, given
        // the previous flag and this request's mode. Every callback that gets past the view check
        // sets it back to true.
        mRefreshFromPull = pageName != null &&
                CommonListHelper.trackListOperate(pageName, mRefreshFromPull, isRefresh)
        // If `mCall` is null, no request is sent and no callback ever runs.
        mCall?.doRequest(isRefresh, mListObserver?.get()?.selectedData,
            object : MBCargoStandardSearchNet.StandardNetCallBack {
                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    // A result that arrives after the view is inactive is dropped before any state
                    // is touched, including `mIsLoading`.
                    if (!mView.isActive()) {
                        return
                    }
                    if (response == null) {
                        CommonListMonitorListener.trackError(
                            mPageName,
                            301,
                            "\u63a5\u53e3\u5f02\u5e38",
                            "response == null"
                        )
                        return
                    }

                    mRefreshFromPull = true

                    // `isAll()` gives the default answer; the branch below can replace it.
                    mHasMore = !response.isAll()

                    // With a `HomeV2SubscribePushListNet` and the AB config not hit, the net's own
                    // `hasMore()` wins. So `isAll()` false but `hasMore()` false still ends
                    // paging.
                    if (mCall is HomeV2SubscribePushListNet && !ListenV2Config.isSubscribeTabEmptyListHitABConfig()) {
                        mHasMore = (mCall as HomeV2SubscribePushListNet).hasMore()
                    }

                    if (!mHasMore) {
                        // The safe cast means the footer is shown only when the view is the
                        // subscribe fragment.
                        val view = mView as? HomeV2SubscribePushListFragment
                        view?.showNoMoreFooter()
                    }

                    if (isRefresh) {
                        val view = mView as? ViewGoodsFragment
                        // Runs only on refresh, before the new data is applied.
                        view?.reattachStickHeaderItemDecoration()
                    }

                    // The observer sees the result before `mLastResponse` is stored and before
                    // either response callback fires.
                    mListObserver?.get()?.onGetResult(isRefresh, response)

                    mLastResponse = response
                    mOnResponseCallBack?.onPreResponse(isRefresh, response)

                    // When `needSpecialDealData` is set, the list is not passed to `onDataResult`;
                    // the response still reaches the observer and both callbacks.
                    if (!mPresenterConfig.needSpecialDealData) {
                        onDataResult(
                            isRefresh, response.data?.cargoData?.cargoList,
                            mPresenterConfig.needFloatHeader
                        )
                    }

                    mOnResponseCallBack?.onGetResponse(isRefresh, response)

                    // The success report is sent only after the data and the callbacks are
                    // handled.
                    CommonListMonitorListener.track(
                        mPageName,
                        0
                    )
                    mIsLoading = false
                }

                override fun onError(call: Any?, error: ErrorInfo?) {
                    if (!mView.isActive()) {
                        return
                    }
                    mRefreshFromPull = true

                    mOnResponseCallBack?.onPreResponse(isRefresh, null)

                    // The error view replaces the list only when nothing is loaded yet; otherwise
                    // the existing rows stay on screen.
                    if (CollectionUtil.isEmpty(mData)) {
                        mView.showErrorView(error?.message)
                    } else {
                        mView.showContentView()
                    }

                    mOnResponseCallBack?.onGetResponse(isRefresh, null)

                    // With a null error, the error view gets a null message and nothing is
                    // reported.
                    error?.let {
                        CommonListMonitorListener.trackError(
                            mPageName,
                            201,
                            "\u63a5\u53e3\u5f02\u5e38",
                            it.message
                        )
                    }

                    mIsLoading = false
                }

                // Neither hook is used; all handling happens in `onBizSuccess` and `onError`.
                override fun onComplete(`object`: Any?) {}

                override fun onNetworkResponse(
                    call: Call<MBCargoStandardResponse>?,
                    response: Response<MBCargoStandardResponse>?
                ) {
                }
            }
        )
    }

    fun insertPushItem(list: List<UnionMessagePushCargoEntity>) {
        if (list.isEmpty()) return

        // Only the first entity is checked, and the whole list is sent or dropped on its answer.
        if (!shouldInsert(list[0])) {
            return
        }
        // Inserts count as appends, so formatting and the error callbacks never treat them as a
        // refresh.
        val isRefresh = false

        (mCall as? HomeV2SubscribePushListNet)?.insertPushItem(list,
            object : MBCargoStandardSearchNet.StandardNetCallBack {
                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    if (!mView.isActive()) {
                        return
                    }
                    if (response == null) {
                        CommonListMonitorListener.trackError(
                            mPageName,
                            301,
                            "\u63a5\u53e3\u5f02\u5e38",
                            "response == null"
                        )
                        return
                    }

                    // The response list goes through the base formatter in append mode before it
                    // is shown.
                    var cargoList = formatListFromResponse(
                        response.data?.cargoData?.cargoList,
                        false,
                        isRefresh
                    )
                    // An empty formatted result changes nothing, not even `mHasMore`.
                    if (CollectionUtil.isNotEmpty(cargoList)) {
                        mView.showContentView()

                        (mView as HomeV2SubscribePushListFragment).insertPushAnim(cargoList)

                        // The fragment size already includes the inserted rows, so subtracting
                        // them gives the count from before the insert. For example, 12 rows now
                        // and 2 inserted gives 10, which returns early.
                        if (ListenV2Config.isSubscribeTabEmptyListHitABConfig()) {
                            val currentSize =
                                (mView as HomeV2SubscribePushListFragment).currentSize() - cargoList.size
                            if (currentSize > 0) {
                                // 已有数据的情况，不显示“已全部加载”
                                return
                            }
                        }
                        // This is reached when the AB config is off, or when the list held nothing
                        // before the insert. Any net of another type counts as having no more.
                        mHasMore = (mCall as? HomeV2SubscribePushListNet)?.hasMore() ?: false
                        if (!mHasMore) {
                            val view = mView as? HomeV2SubscribePushListFragment
                            view?.showNoMoreFooter()
                        }
                    }
                }

                // Same handling as the error path in `requestData`, with `isRefresh` fixed to
                // false.
                override fun onError(call: Any?, error: ErrorInfo?) {
                    if (!mView.isActive()) {
                        return
                    }
                    mRefreshFromPull = true

                    mOnResponseCallBack?.onPreResponse(isRefresh, null)

                    if (CollectionUtil.isEmpty(mData)) {
                        mView.showErrorView(error?.message)
                    } else {
                        mView.showContentView()
                    }

                    mOnResponseCallBack?.onGetResponse(isRefresh, null)

                    error?.let {
                        CommonListMonitorListener.trackError(
                            mPageName,
                            201,
                            "\u63a5\u53e3\u5f02\u5e38",
                            it.message
                        )
                    }

                    mIsLoading = false
                }

                override fun onComplete(`object`: Any?) {}

                override fun onNetworkResponse(
                    call: Call<MBCargoStandardResponse>?,
                    response: Response<MBCargoStandardResponse>?
                ) {
                }
            })
    }

    /**
     * The decision rests entirely on the entity's `isSubscribe()` flag.
     */
    private fun shouldInsert(it: UnionMessagePushCargoEntity): Boolean {
        return it.isSubscribe()
    }
}
