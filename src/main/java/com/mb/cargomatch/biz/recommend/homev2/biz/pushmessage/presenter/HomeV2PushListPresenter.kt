/*
 * Loads a paged cargo list for one push-message tab and splices newly pushed cargo into it, on top
 * of the shared standard list presenter. requestData sends the normal refresh or load-more request
 * through the inherited network call, then updates the paging flag, footer, observer and response
 * callbacks in a fixed order. insertPushItem sends pushed entities through the same call, but only
 * when that call is a HomeV2PushListNet and the page type accepts the first entity. Both paths
 * check that the view is still active before touching any state.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.presenter

import com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.ui.HomeV2PushMessageListFragment
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEntity
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

/**
 * pageType is matched only in shouldInsert: "recommendPage", "subscribePage" and
 * "notificationPage" each pick one entity check, and any other value accepts every push.
 */
class HomeV2PushListPresenter(view: BaseListContract.View, pageName: String?, config: MBCargoStandardPresenterConfig?, var pageType: String) : MBCargoStandardPresenter(view, pageName, config) {

    override fun requestData(isRefresh: Boolean) {
        mIsRefresh = isRefresh
        val currentPageName = mPageName
        // Without a page name the pull flag is forced to false; otherwise the list helper decides
        // it from the previous flag and whether this is a refresh.
        mRefreshFromPull = currentPageName != null && CommonListHelper.trackListOperate(currentPageName, mRefreshFromPull, isRefresh)
        // With no network call the method returns before any request, so nothing is loaded.
        val call = mCall ?: return
        val selectedParam: ListParam? = mListObserver?.get()?.getSelectedData()
        call.doRequest(isRefresh, selectedParam, object : MBCargoStandardSearchNet.StandardNetCallBack {
            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                // A result for a view that is no longer active is dropped before any flag or data
                // changes.
                if (!mView.isActive) {
                    return
                }
                if (response == null) {
                    CommonListMonitorListener.trackError(mPageName, 301, "\u63a5\u53e3\u5f02\u5e38", "response == null")
                    return
                }

                mRefreshFromPull = true


                // The response's own isAll flag sets paging first, and a HomeV2PushListNet then
                // replaces it with its own hasMore answer.
                mHasMore = !response.isAll

                if (mCall is HomeV2PushListNet) {
                    mHasMore = (mCall as HomeV2PushListNet).hasMore()
                }

                if (!mHasMore) {
                    if (mView is HomeV2PushMessageListFragment) {
                        (mView as HomeV2PushMessageListFragment).showNoMoreFooter()
                    }
                }

                //下拉刷新才刷新悬浮头部
                if (isRefresh) {
                    if (mView is ViewGoodsFragment) {
                        (mView as ViewGoodsFragment).reattachStickHeaderItemDecoration()
                    }
                }

                // The list observer sees the raw response before mLastResponse is updated and
                // before the list is bound.
                mListObserver?.get()?.onGetResult(isRefresh, response)

                mLastResponse = response
                // Callbacks run as pre-response, then list binding, then get-response, so
                // listeners can act before and after the data changes.
                mOnResponseCallBack?.onPreResponse(isRefresh, response)

                // When the config asks for special handling, the list is not bound here and the
                // callbacks must handle the data.
                if (!mPresenterConfig.needSpecialDealData) {
                    onDataResult(isRefresh, response.data?.cargoData?.cargoList, mPresenterConfig.needFloatHeader)
                }

                mOnResponseCallBack?.onGetResponse(isRefresh, response)

                CommonListMonitorListener.track(mPageName, 0)

                mIsLoading = false
            }

            override fun onError(call: Any?, error: ErrorInfo?) {
                if (!mView.isActive) {
                    return
                }

                mRefreshFromPull = true

                mOnResponseCallBack?.onPreResponse(isRefresh, null)

                // The full error view replaces the page only when nothing is listed yet; otherwise
                // the rows already shown stay visible.
                if (CollectionUtil.isEmpty(mData)) {
                    mView.showErrorView(error?.message)
                } else {
                    mView.showContentView()
                }

                mOnResponseCallBack?.onGetResponse(isRefresh, null)

                if (error != null) {
                    CommonListMonitorListener.trackError(mPageName, 201, "\u63a5\u53e3\u5f02\u5e38", error.message)
                }

                mIsLoading = false
            }

            override fun onComplete(call: Any?) {
            }

            override fun onNetworkResponse(call: Call<MBCargoStandardResponse>?, response: Response<MBCargoStandardResponse>?) {}
        })
    }

    /**
     * Only the first entity is checked: on "subscribePage", a list whose first item is not a
     * subscribe push is dropped whole, even if later items would match.
     */
    fun insertPushItem(list: List<UnionMessagePushCargoEntity>) {
        if (list.isEmpty()) return
        if (!shouldInsert(list[0])) return

        // Inserted rows are always formatted as an append, never as a refresh.
        val isRefresh = false

        // Inserting needs a HomeV2PushListNet call; with any other call type the push is ignored.
        val insertCall = mCall as? HomeV2PushListNet ?: return
        insertCall.insertPushItem(list, object : MBCargoStandardSearchNet.StandardNetCallBack {
            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                if (!mView.isActive) {
                    return
                }
                if (response == null) {
                    CommonListMonitorListener.trackError(mPageName, 301, "\u63a5\u53e3\u5f02\u5e38", "response == null")
                    return
                }

                val newList = formatListFromResponse(response.data?.cargoData?.cargoList, false, isRefresh)
                // If formatting yields no rows, nothing is shown and the paging flag keeps its old
                // value.
                if (CollectionUtil.isNotEmpty(newList)) {
                    mView.showContentView()
                    (mView as HomeV2PushMessageListFragment).insertPushAnim(newList)


                    // If the call is not a HomeV2PushListNet, paging stops and the no-more footer
                    // is shown.
                    mHasMore = (mCall as? HomeV2PushListNet)?.hasMore() ?: false
                    if (!mHasMore) {
                        if (mView is HomeV2PushMessageListFragment) {
                            (mView as HomeV2PushMessageListFragment).showNoMoreFooter()
                        }
                    }
                }
            }

            override fun onError(call: Any?, error: ErrorInfo?) {
                if (!mView.isActive) {
                    return
                }

                // Insert errors use the same handling as requestData, passing false as the refresh
                // flag to both callbacks.
                mRefreshFromPull = true

                mOnResponseCallBack?.onPreResponse(isRefresh, null)

                if (CollectionUtil.isEmpty(mData)) {
                    mView.showErrorView(error?.message)
                } else {
                    mView.showContentView()
                }

                mOnResponseCallBack?.onGetResponse(isRefresh, null)

                if (error != null) {
                    CommonListMonitorListener.trackError(mPageName, 201, "\u63a5\u53e3\u5f02\u5e38", error.message)
                }

                mIsLoading = false
            }

            override fun onComplete(call: Any?) {
            }

            override fun onNetworkResponse(call: Call<MBCargoStandardResponse>?, response: Response<MBCargoStandardResponse>?) {}
        })
    }

    /**
     * Returns true for an unknown page type, so that page accepts any push.
     */
    private fun shouldInsert(unionMessagePushCargoEntity: UnionMessagePushCargoEntity): Boolean {
        return when (pageType) {
            "recommendPage" -> {
                unionMessagePushCargoEntity.isRecommend()
            }
            "subscribePage" -> {
                unionMessagePushCargoEntity.isSubscribe()
            }
            "notificationPage" -> {
                unionMessagePushCargoEntity.isNotification()
            }
            else -> {
                true
            }
        }
    }


}
