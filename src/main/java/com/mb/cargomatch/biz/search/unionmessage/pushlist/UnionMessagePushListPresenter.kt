/*
 * Shows a paged list built from locally stored push cargo entries chosen by page type, with each
 * page's entries sent to the server and the returned list rendered. `cargos` is loaded from local
 * storage at construction and again on every refresh. `requestData` slices page `mPageNum` of
 * `cargos`; when the recommend config is grayed and that page is short, it also slices
 * `extraCargos` by its own counter. The callback maps the response, marks read state, strips a
 * guide block and a fast filter, appends the rest and advances both counters before recomputing
 * `mHasMore`. `insertPushItem` requests one entity and removes it from `cargos` if it has not been
 * paged in yet, while on the "all" page the first cargo drives top-cargo handling.
 */
package com.mb.cargomatch.biz.search.unionmessage.pushlist

import android.content.Context
import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.serverconfig.config.PushMessageRecommendConfig
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.network.core.Call
import kotlin.math.ceil

class UnionMessagePushListPresenter(val context: Context, val pageName: String, private val pageType: String, view: BaseListContract.View) : BaseListPresenter<ListElement>(view) {

    /**
     * Page counter for `extraCargos`, kept apart from `mPageNum`; it is reset to 0 on refresh and
     * advanced only when a request actually carried extra cargos.
     */
    var extraCargoPageNo = 0

    companion object {
        /**
         * Shared by the `cargos` slice, the `extraCargos` slice and `computeHasMore`, so all three
         * page in steps of 20.
         */
        const val pageSize = 20
    }

    var cargoListMapperV2 = CargoListMapper()
    /**
     * Read from local storage at construction and replaced on each refresh; `insertPushItem` may
     * remove entries that are not yet loaded.
     */
    var cargos: MutableList<UnionMessagePushCargoEntity> =
            getCargoes().toMutableList()
    /**
     * By `lazy`, the cache is read once on first access and that reference is then kept for the
     * presenter's lifetime.
     */
    private val extraCargos: List<UnionMessageExtraCargoEntity> by lazy {
        UnionMessageExtraCargoCache.cargoes
    }

    override fun start() {
        // With no local cargo and no grayed recommend cargo, the empty view is shown and no
        // request is made.
        if (CollectionUtil.isEmpty(cargos).not() || showAndHasRecommendCargoes()) {
            super.start()
        } else {
            mView.showEmptyView()
        }
    }

    private fun getCargoes(): List<UnionMessagePushCargoEntity> {
        // Maps the page type to a storage key; any other type, including "all", loads every stored
        // cargo.
        return when (pageType) {
            "subscribePage" -> {
                UnionMessagePushLocalStorage.getCargoes("subscribe")
            }
            "recommendPage" -> {
                UnionMessagePushLocalStorage.getCargoes("recommend")
            }
            "notificationPage" -> {
                UnionMessagePushLocalStorage.getCargoes("notification")
            }
            else -> {
                UnionMessagePushLocalStorage.getAllCargoes()
            }
        }
    }

    /**
     * Example: with 45 cargos, ceil(45 / 20) = 3, so after two pages (`mPageNum` 2) more remain,
     * and after the third there are none unless unpaged extra cargos are still left.
     */
    fun computeHasMore(): Boolean {
        return ceil(cargos.size * 1.0 / pageSize) > mPageNum
                || (showAndHasRecommendCargoes() && ceil(extraCargos.size * 1.0 / pageSize) > extraCargoPageNo)
    }

    override fun refresh() {
        // Only on the "all" page: the id of the fragment's current first cargo is passed to
        // `updateTopCargoPushTime` before the list is reloaded; if the view is not that fragment,
        // this is skipped.
        doIfOnPageAll {
            val listFragment = mView as? UnionMessagePushListFragment
            val topCargo = listFragment?.firstCargo

            if (topCargo != null) {
                updateTopCargoPushTime(topCargo.cargoId)
            }
        }

        // Reloads storage so that a refresh picks up entries stored since the last load.
        cargos = getCargoes().toMutableList()
        if (CollectionUtil.isEmpty(cargos).not() || showAndHasRecommendCargoes()) {
            super.refresh()
        } else {
            mView.showEmptyView()
        }
    }

    override fun requestData(isRefresh: Boolean) {
        var startIndex: Int
        var endIndex: Int

        // A refresh restarts both counters from the first page.
        if (isRefresh) {
            mHasMore = false
            mPageNum = 0
            extraCargoPageNo = 0
        }

        // Example: with 45 cargos and `mPageNum` 2, start is 40 and end is 59, clamped to 44,
        // giving 5 items. With no cargos, or a start past the end, the range runs backwards and
        // the slice is empty.
        startIndex = mPageNum * pageSize
        endIndex = startIndex + pageSize - 1
        endIndex = if (endIndex > cargos.size - 1) cargos.size - 1 else endIndex
        var list = cargos.slice(startIndex..endIndex)
        // 推荐货源页只在本页货源不满的时候展示 推荐货源
        var copiedExtraCargos: List<UnionMessageExtraCargoEntity>? = null
        // Example: with only 5 local items on this page, page `extraCargoPageNo` of `extraCargos`
        // is sliced by the same clamping and sent along.
        if (PushMessageRecommendConfig.getConfig().extraCargosGrayed && list.size < pageSize) {
            startIndex = extraCargoPageNo * pageSize
            endIndex = startIndex + pageSize - 1
            endIndex = if (endIndex > extraCargos.size - 1) extraCargos.size - 1 else endIndex
            copiedExtraCargos = extraCargos.slice(startIndex..endIndex)
        }
        val location: UnionMessagePushListModel.Location? = CMUtil.getLastSuccessLocation()?.let {
            UnionMessagePushListModel.Location(
                it.longitude, it.latitude
            )
        }
        // The fifth argument is true only when `extraCargoPageNo` is 0 and `copiedExtraCargos` is
        // not empty per `CollectionUtil.isEmpty`, that is, on the first request that carries extra
        // cargos.
        UnionMessagePushListModel.getPushListCall(UnionMessagePushListModel.PushListRequest(
                pageType,
                list,
                location,
                mPageNum,
                !(extraCargoPageNo != 0 || CollectionUtil.isEmpty(copiedExtraCargos)),
                copiedExtraCargos)
        ).enqueue(context, object : YmmSilentCallback<UnionMessagePushListModel.PushListResponse>() {
                    override fun onBizSuccess(response: UnionMessagePushListModel.PushListResponse) {
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_1).build()
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_4).build()
                        // The tracking logs above fire even when the view is no longer active;
                        // only the list handling below is skipped.
                        if (!mView.isActive) {
                            return
                        }
                        if (response.`data`?.list == null) {
                            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_4_1)
                                    .setData("数据为空").build()
                        }
                        //返回数据，首先判断是否为刷新
                        if (isRefresh) {//如果为刷新，则
                            // A refresh clears existing rows, while a load-more keeps them and
                            // appends.
                            if (mData == null) {//如果当前list的数据为null，则初始化为new
                                mData = ArrayList()
                            } else {//否则，清除当前所有数据
                                mData.clear()
                            }
                        } else if (mData == null) {
                            mData = ArrayList()
                        }

                        // Refresh and load-more go through different mapper methods on the same
                        // response list.
                        val models = if (isRefresh) {//如果为刷新,则获取默认数据
                            cargoListMapperV2.getRefreshCargoListDatas(response.`data`?.list)
                        } else {
                            cargoListMapperV2.getMoreCargoListDatas(response.`data`?.list)
                        }

                        // Recent read records for the current account are used to mark each
                        // subscribe message as read or unread.
                        val msgReadList = MessageReadRecordDao.getInstance().queryRecentReadRecord(
                            PluginCargoContextUtil.get(),
                            (ApiManager.getImpl(AccountService::class.java) as AccountService).userIdAsLong
                        )

                        // 排除引导块ID记录位置
                        var guideBlockIndex = -1
                        // 排除过滤项ID记录位置
                        var filterIndex = -1
                        // Only the last index of each block type is kept, so if several guide
                        // blocks or filters occur, only the last one is removed.
                        models.forEachIndexed { index, data ->
                            //订阅消息：标记已读状态
                            if (data is SubscribeMessage) {
                                data.isRead = msgReadList.contains(data.id)
                                // Only a subscribe message at index 0 of a refresh's returned models
                                // counts as the first cargo and drives the top-cargo update.
                                if (isRefresh && index == 0) {
                                    data.isFirstCargo = true
                                    updateTopCargoWhenResponse(data)
                                }
                            }
                            if (data is GuideBlock) {
                                guideBlockIndex = index
                            }
                            if (data is FastFilter){
                                filterIndex = index
                            }
                        }

                        //对fixedBlock做删除处理
                        if (guideBlockIndex != -1)
                            models.removeAt(guideBlockIndex)

                        //对fastFilterBlock做删除处理，前面的删除会使其位置前移一位
                        if (filterIndex != -1)
                            // Example: guide block at 0 and filter at 3; removing index 0 shifts
                            // the filter to 2. If the guide block lies after the filter, the
                            // filter's index is unchanged.
                            models.removeAt(if (guideBlockIndex in 0 until filterIndex) filterIndex - 1 else filterIndex)

                        //列表数据
                        mData.addAll(models)
                        //增加分页
                        mPageNum = if (isRefresh) 1 else mPageNum + 1
                        // An empty or absent extra slice leaves the extra counter as it is, so the
                        // next load-more asks for the same extra page.
                        if ((copiedExtraCargos?.size ?: 0) > 0) {//当有推荐货源后也将其PageNum增加
                            extraCargoPageNo = if (isRefresh) 1 else extraCargoPageNo + 1
                        }
                        // Reflects both the advanced counters and the current `cargos` size.
                        mHasMore = computeHasMore()

                        if (!mHasMore) {
                            (mView as UnionMessagePushListFragment).showNoMoreFooter()
                        }
                        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5).build()

                        // Content is replaced wholesale on refresh; on load-more only the newly
                        // mapped models are appended, and nothing is added when they are empty.
                        if (CollectionUtil.isEmpty(mData)) {
                            mView.showEmptyView()
                        } else {
                            mView.showContentView()
                            if (isRefresh) {
                                mView.setContent(mData)
                            } else if (models.size > 0) {
                                mView.addContent(models)
                            }
                        }
                    }

                    override fun onComplete(call: Call<UnionMessagePushListModel.PushListResponse>) {
                        super.onComplete(call)
                        // Cleared here rather than in the success or error paths, so the next page
                        // can be requested once this call ends.
                        mIsLoading = false
                    }

                    override fun onError(call: Call<UnionMessagePushListModel.PushListResponse>, error: ErrorInfo?) {
                        // Cancelled calls and calls finishing after the view is gone show no error
                        // view.
                        if (call.isCanceled) {
                            return
                        }
                        if (!mView.isActive) {
                            return
                        }
                        mView.showErrorView(error?.message)
                    }
                })
    }

    /**
     * Inserts a single newly pushed cargo into the visible list through its own one-item request,
     * animated by the fragment.
     */
    fun insertPushItem(unionMessagePushCargoEntity: UnionMessagePushCargoEntity) {
        if (!shouldInsert(unionMessagePushCargoEntity)) {
            return
        }
        unionMessagePushCargoEntity.let {
            val tempList = listOf(it)
            val list = tempList
            val location: UnionMessagePushListModel.Location? = CMUtil.getLastSuccessLocation()?.let {
                UnionMessagePushListModel.Location(
                    it.longitude, it.latitude
                )
            }

            // Sent as page 0 with only this entity and no extra cargos, so the paging counters are
            // not touched.
            UnionMessagePushListModel.getPushListCall(UnionMessagePushListModel.PushListRequest(
                    pageType,
                    list,
                    location,
                    0)).enqueue(context, object : YmmSilentCallback<UnionMessagePushListModel.PushListResponse>() {
                override fun onBizSuccess(response: UnionMessagePushListModel.PushListResponse) {
                    if (!mView.isActive) {
                        return
                    }
                    //返回的数据
                    val returnData = cargoListMapperV2.getRefreshCargoListDatas(response.`data`?.list)

                    // An empty mapped result leaves the list and `cargos` unchanged.
                    if (!CollectionUtil.isNotEmpty(returnData)) {
                        return
                    }
                    // The first returned element is checked against the cached top cargo, which
                    // matters only on the "all" page.
                    updateTopCargoWhenResponse(returnData[0])
                    mView.showContentView()
                    (mView as UnionMessagePushListFragment).insertPushAnim(returnData)

                    //删除掉已经被更新的货源
                    val index = cargos.indexOfFirst { cargo -> cargo.cargoId == unionMessagePushCargoEntity.cargoId }
                    // 仅删除尚未加载到列表中的货源
                    if (index >= mPageNum * pageSize) {
                        // `indexOfFirst` yields -1 when the id is absent, which never passes the
                        // check, so nothing is removed. Example: with `mPageNum` 2, index 45 is
                        // dropped so a later page will not repeat it, while index 10 is already
                        // shown and stays.
                        cargos.removeAt(index)
                        mHasMore = computeHasMore()
                        if (!mHasMore) {
                            (mView as UnionMessagePushListFragment).showNoMoreFooter()
                        }
                    }
                }
            })
        }
    }

    /**
     * The "all" page and any unlisted type accept every entity; the other types accept only
     * entities of their own kind.
     */
    private fun shouldInsert(newCargo: UnionMessagePushCargoEntity): Boolean {
        return when (pageType) {
            "recommendPage" -> {
                newCargo.isRecommend()
            }
            "subscribePage" -> {
                newCargo.isSubscribe()
            }
            "notificationPage" -> {
                newCargo.isNotification()
            }
            else -> true
        }
    }

    private fun showAndHasRecommendCargoes(): Boolean {
        // Both the grayed flag and a non-empty extra cache are required; without either, paging
        // and emptiness depend on `cargos` alone.
        return PushMessageRecommendConfig.getConfig().extraCargosGrayed && !CollectionUtil.isEmpty(extraCargos)
    }

    /**
     * Acts only on the "all" page and only for a `SubscribeMessage` whose id matches the cached
     * top cargo while that cache still has `topStatus` set. An expired match goes to
     * `cancelTopStatusAndAdjustTime` with the cached entry; otherwise the new element goes to
     * `modifyTopStatusTruckParam` with true.
     */
    private fun updateTopCargoWhenResponse(firstElement: ListElement) {
        doIfOnPageAll {
            val newTopCargo = firstElement as? SubscribeMessage
            if (newTopCargo != null) {
                val currentTopCargo = getTopCache()
                //服务端返回首条货源与当前置顶相同，且未取消置顶状态，为最新置顶货源
                val topCargo = if (currentTopCargo != null && newTopCargo.cargoId == currentTopCargo.cargoId && currentTopCargo.topStatus) {
                    currentTopCargo
                } else {
                    null
                }
                if (topCargo != null) {
                    if (newTopCargo.isExpired) {
                        cancelTopStatusAndAdjustTime(topCargo)
                    } else {
                        modifyTopStatusTruckParam(newTopCargo, true)
                    }
                }
            }
        }
    }

    /**
     * Runs the block only when the page type is exactly "all"; for every other type the top-cargo
     * steps are skipped.
     */
    private inline fun doIfOnPageAll(block: () -> Unit) {
        if (pageType == "all") {
            block()
        }
    }
}
