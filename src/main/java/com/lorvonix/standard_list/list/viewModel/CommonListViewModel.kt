/*
 * Drives a paged cargo list. start, refresh and requestMore each gate on mIsLoading before calling
 * requestData, which hands the request to the network object supplied through setCall. Its
 * callback updates paging state and reports results through two LiveData objects. mListLiveData
 * carries the raw response, moved from PRE to DONE around onDataResult. mListActionLiveData
 * carries a sequence of view actions; each step mutates the one shared ListAction and reassigns
 * it, so observers must read its fields at every emission. formatListFromResponse turns each page
 * into ListElements and marks SubscribeMessage items as read from the stored read records.
 */
package com.lorvonix.standard_list.list.viewModel

import androidx.lifecycle.MutableLiveData
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.standard_list.list.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.MBStandardHeaderMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.standard_list.list.model.livedataModel.ActionState
import com.lorvonix.standard_list.list.model.livedataModel.ListAction
import com.lorvonix.standard_list.list.model.livedataModel.ListRespWithState
import com.lorvonix.standard_list.list.model.livedataModel.State
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.mb.cargomatch.common.base.ui.mvvm.BaseViewModel
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.standard_list.utils.bookmark.MessageReadRecordDao

class CommonListViewModel : BaseViewModel() {

    /**
     * Supplied by setCall; while it is null, requestData sends no request.
     */
    private var mCall: MBCargoStandardSearchNet? = null
    /**
     * Reset to 0 by a refresh and incremented once per appended page in onDataResult.
     */
    protected var mPageNum = 0
    /**
     * Set from the response's isAll flag; requestMore does nothing while this is false.
     */
    protected var mHasMore = false
    /**
     * Null means no page has been stored yet, and start uses that to choose between replaying
     * cached rows and issuing a first request.
     */
    protected var mData: MutableList<ListElement>? = null
    /**
     * Set before every requestData call from start, refresh and requestMore, and cleared in both
     * callbacks, so only one request runs at a time.
     */
    protected var mIsLoading = false

    /**
     * Fed into trackListOperate and replaced by its result on each request, then set back to true
     * when a callback arrives.
     */
    public var mRefreshFromPull = true
    public var mIsRefresh = false
    public var mLastResponse: MBCargoStandardResponse? = null
    public var mPageName: String? = null
    private var mNeedSpecialDealData = false
    public var isFromFindAll = false

    fun setCall(call: MBCargoStandardSearchNet?) {
        mCall = call
    }

    private val headerMapper = MBStandardHeaderMapper()

    public var mListLiveData: MutableLiveData<ListRespWithState> = MutableLiveData()
    public var mListActionLiveData: MutableLiveData<ListAction> = MutableLiveData()


    /**
     * Both LiveData objects are seeded here because every update goes through value?.also; without
     * a non-null value nothing would ever be emitted.
     */
    init {
        mListLiveData.value = ListRespWithState()
        mListActionLiveData.value = ListAction()
    }

    fun start(
        request: MBStandardRequest?,
        closeAutoRefreshWhenPageCreated: Boolean? = false,
        needLoadingView: Boolean? = false
    ) {
        // A true flag skips both the cached replay and the first request.
        if (closeAutoRefreshWhenPageCreated == true) return
        // With cached rows the data is replayed without a request: an empty list shows the empty
        // view, otherwise content view followed by SET_CONTENT with the cached list.
        if (mData != null) {
            if (mData!!.size == 0)
                mListActionLiveData.value?.also {
                    it.action =
                        ActionState.SHOW_EMPTY_VIEW
                }.also { mListActionLiveData.value = it }
            else {
                mListActionLiveData.value?.also {
                    it.action =
                        ActionState.SHOW_CONTENT_VIEW
                }.also { mListActionLiveData.value = it }
                mListActionLiveData.value?.also { it.action = ActionState.SET_CONTENT }?.also {
                    it.setListData(
                        mData
                    )
                }.also { mListActionLiveData.value = it }
            }
        } else {
            // No cached data: issue the first request as a refresh, optionally showing the loading
            // view first.
            if (!mIsLoading) {
                mIsLoading = true
                if (needLoadingView == true) {
                    mListActionLiveData.value?.also {
                        it.action =
                            ActionState.SHOW_LOADING_VIEW
                    }.also { mListActionLiveData.value = it }
                }
                requestData(true, request)
            } else {
                // A request is already in flight, so only the loading view is shown and no second
                // request starts.
                if (needLoadingView == true) mListActionLiveData.value?.also {
                    it.action =
                        ActionState.SHOW_LOADING_VIEW
                }.also { mListActionLiveData.value = it }
            }
        }
    }

    /**
     * Always requests page one; ignored while another request is loading.
     */
    fun refresh(request: MBStandardRequest?) {
        if (!mIsLoading) {
            mIsLoading = true
            requestData(true, request)
        }
    }

    /**
     * Appends the next page only when the last response reported more data.
     */
    fun requestMore(request: MBStandardRequest?) {
        if (!mIsLoading && mHasMore) {
            mIsLoading = true
            requestData(false, request)
        }
    }

    /**
     * Records whether this call is a refresh, because the callbacks and onDataResult branch on it.
     */
    fun requestData(isRefresh: Boolean, request: MBStandardRequest?) {
        CMModuleHelper.getTrackHelper().cMlog(mPageName, TrackUtils.CMTrackType.TYPE_3).build()
        mIsRefresh = isRefresh
        // Without a page name the flag falls back to false instead of being tracked.
        mRefreshFromPull = mPageName?.let {
            CommonListHelper.trackListOperate(it, mRefreshFromPull, isRefresh)
        } ?: false
        mCall?.doRequest(
            isRefresh,
            request,
            object : MBCargoStandardSearchNet.StandardNetCallBack {
                // A null response is handled as a failure in the run block below, without a
                // SHOW_ERROR_VIEW message or HEIGHT_CHANGED.
                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    response?.also {
                        mRefreshFromPull = true
                        mHasMore = !it.isAll
                        if (isRefresh) {
                            // A refresh whose response has no data also stops further paging, even
                            // if isAll was false.
                            if (it.data == null) mHasMore = false
                            mListActionLiveData.value?.also { it.action = ActionState.REATTACH_STICK_HEADER }
                                .also { mListActionLiveData.value = it }
                        }
                        mLastResponse = it
                        // PRE is posted before onDataResult changes the list and DONE afterwards,
                        // so observers can bracket the list update.
                        mListLiveData.value?.also {
                            it.isRefresh = isRefresh
                            it.state = State.PRE
                            it.data = response
                        }.also {
                            mListLiveData.value = it
                        }
                        // needFloatHeader is false here, so pages from this path go through
                        // MBStandardCargoListMapper and not headerMapper.
                        onDataResult(isRefresh, it.data?.cargoData?.cargoList, false)
                        mListLiveData.value?.also {
                            it.isRefresh = isRefresh
                            it.state = State.DONE
                            it.data = response
                        }.also {
                            mListLiveData.value = it
                        }
                        CMModuleHelper.getTrackHelper().cMlog(mPageName, TrackUtils.CMTrackType.TYPE_3_1).build()
                        // mIsLoading is cleared before REQUEST_COMPLETE is posted, so an observer
                        // reacting to it can start another request.
                        mIsLoading = false
                        mListActionLiveData.value?.also {
                            it.action = ActionState.REQUEST_COMPLETE
                            it.isRefresh = isRefresh
                            it.errorMessage = null
                            it.response = response
                            it.isSuccess = true
                        }.also {
                            mListActionLiveData.value = it
                        }
                        mListActionLiveData.value?.also {
                            it.action = ActionState.HEIGHT_CHANGED
                            it.isRefresh = isRefresh
                        }.also {
                            mListActionLiveData.value = it
                        }
                    } ?: kotlin.run {
                        CMModuleHelper.getTrackHelper().cMlog(mPageName, TrackUtils.CMTrackType.TYPE_4_2).build()
                        mRefreshFromPull = true
                        mListActionLiveData.value?.also {
                            // With rows already shown the list stays visible; only an empty list
                            // turns into the error view.
                            it.action = if (CollectionUtil.isEmpty(mData)) ActionState.SHOW_ERROR_VIEW else ActionState.SHOW_CONTENT_VIEW
                            it.errorMessage = null
                        }.also { mListActionLiveData.value = it }
                        mIsLoading = false
                        mListActionLiveData.value?.also {
                            it.action = ActionState.REQUEST_COMPLETE
                            it.isRefresh = isRefresh
                            it.errorMessage = null
                            it.response = null
                            it.isSuccess = false
                        }.also { mListActionLiveData.value = it }
                    }
                }

                // Emits the same PRE/DONE pair as success but with null data, and leaves mData,
                // mPageNum and mHasMore unchanged.
                override fun onError(call: Any?, error: ErrorInfo?) {
                    CMModuleHelper.getTrackHelper().cMlog(mPageName, TrackUtils.CMTrackType.TYPE_3_2).build()
                    mRefreshFromPull = true
                    mListLiveData.value?.also {
                        it.isRefresh = isRefresh
                        it.state = State.PRE
                        it.data = null
                    }.also {
                        mListLiveData.value = it
                    }
                    // The error message reaches the error view only when there is nothing to show;
                    // otherwise existing content stays.
                    if (CollectionUtil.isEmpty(mData)) {
                        mListActionLiveData.value?.also {
                            it.action = ActionState.SHOW_ERROR_VIEW
                            it.errorMessage = error?.message
                        }.also {
                            mListActionLiveData.value = it
                        }
                    } else {
                        mListActionLiveData.value?.also { it.action = ActionState.SHOW_CONTENT_VIEW }
                            .also { mListActionLiveData.value = it }
                    }
                    mListLiveData.value?.also {
                        it.isRefresh = isRefresh
                        it.state = State.DONE
                        it.data = null
                    }.also {
                        mListLiveData.value = it
                    }

                    error?.also {
                        // Reports the failure with code 201 and the error's message; nothing is
                        // reported when error is null.
                        CommonListMonitorListener.trackError(mPageName, 201, "接口异常", it.message)
                    }

                    mIsLoading = false
                    mListActionLiveData.value?.also {
                        it.action = ActionState.REQUEST_COMPLETE
                        it.isRefresh = isRefresh
                        it.errorMessage = error?.message
                        it.response = null
                        it.isSuccess = false
                    }.also {
                        mListActionLiveData.value = it
                    }
                    mListActionLiveData.value?.also {
                        it.action = ActionState.HEIGHT_CHANGED
                        it.isRefresh = isRefresh
                    }.also {
                        mListActionLiveData.value = it
                    }
                }

                // Left empty: all state changes happen in onBizSuccess and onError.
                override fun onComplete(response: Any?) {
                }

                override fun onNetworkResponse(
                    call: Call<MBCargoStandardResponse>,
                    response: Response<MBCargoStandardResponse>
                ) {
                }

            })
    }


    /**
     * 当每页数据能从接口上得到
     */
    fun onDataResult(
        isRefresh: Boolean,
        dataList: List<StandardCargoList>?,
        needFloatHeader: Boolean
    ) {


        // The page is mapped first so the paging bookkeeping below works on ListElements.
        val listFromResponse = formatListFromResponse(dataList, needFloatHeader, isRefresh)
        //设置数据和页码
        if (isRefresh) {
            // A refresh replaces the stored list with the new page object itself, so later appends
            // go into that same list.
            mPageNum = 0
            mData = listFromResponse
        } else {
            // Example: after a refresh mPageNum is 0; two load-more pages make it 2 even if one of
            // them came back empty.
            mPageNum += 1
            if (mData == null) {
                mData = listFromResponse
            } else {
                mData!!.addAll(listFromResponse)
            }
        }


        //设置视图，状态，从是刷新还是加载更多来看成功失败
        if (CollectionUtil.isNotEmpty(listFromResponse)) {
            mListActionLiveData.value?.also { it.action = ActionState.SHOW_CONTENT_VIEW }
                .also { mListActionLiveData.value = it }
            if (isRefresh) {
                mListActionLiveData.value?.also { it.action = ActionState.SET_CONTENT }?.also {
                    it.setListData(
                        listFromResponse
                    )
                }.also { mListActionLiveData.value = it }
            } else {
                mListActionLiveData.value?.also { it.action = ActionState.ADD_CONTENT }?.also {
                    it.setListData(
                        listFromResponse
                    )
                }.also { mListActionLiveData.value = it }
            }
        } else {
            // An empty page shows the empty view only when nothing is stored at all; an empty
            // load-more keeps the existing content.
            if (CollectionUtil.isEmpty(mData)) {
                mListActionLiveData.value?.also { it.action = ActionState.SHOW_EMPTY_VIEW }
                    .also { mListActionLiveData.value = it }
            } else {
                mListActionLiveData.value?.also { it.action = ActionState.SHOW_CONTENT_VIEW }
                    .also { mListActionLiveData.value = it }
            }
        }
        CMModuleHelper.getTrackHelper().cMlog(mPageName, TrackUtils.CMTrackType.TYPE_4).build()

    }


    /**
     * Returns a new list every time; a null cargo list gives an empty list, and the read records
     * are still queried.
     */
    private fun formatListFromResponse(
        cargoList:
        List<StandardCargoList>?,
        needFloatHeader: Boolean,
        isRefresh: Boolean
    ): MutableList<ListElement> {
        val list = mutableListOf<ListElement>()
        var cargoListData: List<ListElement>? = null
        cargoList?.also {
            cargoListData = if (needFloatHeader) {
                // The header mapper also receives isRefresh, while the plain mapper sees only the
                // cargo list.
                headerMapper.getCargoListData(cargoList, isRefresh)
            } else {
                MBStandardCargoListMapper.getCargoListData(cargoList)
            }
        }

        // Read records are looked up for the current user's id on every page, so the read flags
        // reflect the records at the time of each request.
        val readRecord: HashSet<Long> = MessageReadRecordDao.getInstance().queryRecentReadRecord(
            ContextUtil.get(),
            ApiManager.getImpl(AccountService::class.java).userIdAsLong
        )

        //设置是否已读
        cargoListData?.also {
            for (index in it.indices) {
                val data = it[index]
                if (data is SubscribeMessage) {
                    data.isRead = readRecord.contains(data.id)
                    // True only when nothing has been added before this item, so for a page
                    // [header, message] the message gets false because the header is already in
                    // the list.
                    data.isFirstCargo = list.isEmpty()
                }
                list.add(data)
            }
        }
        return list
    }
}
