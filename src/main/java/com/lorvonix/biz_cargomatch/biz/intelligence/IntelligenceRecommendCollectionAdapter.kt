/*
 * Shows a list of collected cargo entries held in mItemData, each wrapping a SubscribeMessage that
 * drives its row. Every view holder is built around a SmartHolderDelegator, whose onSuccess
 * callback removes that row from the list and reports when the list becomes empty. refreshItems
 * fetches fresh cargo data for the current entries and swaps matching data in place before a full
 * redraw. Each refresh, addAll or add restarts ListAheadReleaseHelper's countdown with the whole
 * current list of messages.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.graphics.Bitmap
import android.view.ViewGroup

import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListAheadReleaseHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRefresher
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.SpecialCargoFinder
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHostImpl
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendCollectionListResponse.CargoListItem
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CargoShowDataHelper
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.SmartHolderDelegator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.AdjustTime

/**
 * 智能推荐收藏列表的适配器
 */
class IntelligenceRecommendCollectionAdapter(
    private val mPageName: String,
    private val mTabName: String,
    private val mIBaseUi: IBaseUI
) : CargoListAdapter(
    mPageName, mTabName
) {
    /**
     * Backs every position: getItemCount counts all entries, but entries whose data is null are
     * dropped when building SubscribeMessage lists.
     */
    var mItemData: MutableList<CargoListItem> = mutableListOf()
    /**
     * Invoked only from onSuccess, once removing a row leaves mItemData empty.
     */
    var mOnDeleteAllAction: OnDeleteAllAction? = null
    fun interface OnDeleteAllAction {
        fun onDeleteAllAction()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaVinciCommonHolder {
        // Every holder uses the same template and page name, whatever the viewType.
        val smartHostImpl = SmartHostImpl.Builder().setmContext(parent.context)
            .setmTemplateName("cargo_match/item_cargo_collect")
            .setmPageName(mPageName)
            .setmIBaseUi(mIBaseUi)
            .build()
        val smartHolderDelegator = SmartHolderDelegator(smartHostImpl)
        smartHolderDelegator.setOnAction(object : SmartHolderDelegator.OnAction {
            /**
             * 移除自己
             */
            override fun removeSelfHolderFromAdapter(index: Int) {

            }

            override fun onSuccess(index: Int) {
                // Removes the entry only when index is in 0 until size; for example, index 3 in a
                // 3-entry list leaves the data unchanged.
                if (index < mItemData.size && index >= 0) {
                    mItemData.removeAt(index)
                }
                notifyItemRemoved(index)
                // Checked after removal, so deleting the only remaining entry (size 1 to 0) fires
                // onDeleteAllAction.
                if (CollectionUtil.isEmpty(mItemData) && mOnDeleteAllAction != null) {
                    mOnDeleteAllAction?.onDeleteAllAction()
                }
            }

            override fun hideOtherFloatViews() {

            }

            override fun onCollectionAnimation(
                start: Int,
                end: Int,
                icon: Bitmap,
                success: Boolean
            ) {

            }

            override fun onLittleCardSuccessCollection(isSmallCard: Boolean) {

            }

            /**
             * 更新游标
             */
            override fun onSetCurrentIndex(index: Int) {

            }
        })
        val holder = DaVinciCommonHolder(smartHolderDelegator)
        holder.bindPageNameAndTabName(mPageName, mTabName)
        return holder
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the wrapped data of the entry at this position.
        return getDaVinciViewType(mItemData[position].data)
    }

    override fun getItem(position: Int): ListElement? {
        return mItemData[position].data
    }

    override fun onViewAttachedToWindow(holder: RecyclerViewHolder<ListElement>) {
        super.onViewAttachedToWindow(holder)
        // Requires each attached holder's data to be a SubscribeMessage; the recorded key is the
        // cargo id plus the adjusted time, such as cargo 42 giving "42_" followed by the time.
        val item = holder.data as SubscribeMessage
        CargoShowDataHelper.INSTANCE.addData(item.cargoId.toString() + "_" + AdjustTime.get())
    }

    override fun onViewDetachedFromWindow(holder: RecyclerViewHolder<ListElement>) {
        super.onViewDetachedFromWindow(holder)
    }

    fun refreshItems(event: ListItemRefreshEvent) {
        // Skips pages with an empty name and events aimed at another page; an event whose
        // onlyRefreshPagename is null refreshes any named page.
        if (mPageName.isEmpty() || event.onlyRefreshPagename != null && mPageName != event.onlyRefreshPagename) {
            return
        }
        // Only non-null data entries are offered to the finder, which picks the messages this
        // event concerns.
        val cargoMsgs = SpecialCargoFinder.getAllCargoSubscribeMsgs(event, converToSubscribeMessage(mItemData))
        ListItemRefreshHelper.getCargoes(pageName, cargoMsgs, object : IListRefreshRespCallback {
            override fun onBizSuccess(result: List<ListElement>?) {
                // A null or empty result leaves the list as it is.
                if (result == null || result.isEmpty()) return
                refreshData(ListDataRefresher.convertToCargoMaps(result))
            }

            override fun onError(call: Any?, t: Throwable?) {

            }

            override fun onComplete(call: Any?) {

            }
        })
    }

    private fun converToSubscribeMessage(list: MutableList<CargoListItem>): MutableList<SubscribeMessage> {
        val tempList: MutableList<SubscribeMessage> = ArrayList()
        list.forEach { item ->
            item.data?.let { tempList.add(it) }
        }
        return tempList
    }

    /**
     * The outer map is keyed by an int and the inner maps by cargo id; only the inner map under
     * key 2 is read.
     */
    private fun refreshData(heatMaps: HashMap<Int, HashMap<Long, ListElement>>) {
        if (heatMaps.isEmpty() || mItemData.isEmpty()) return
        for (cardItem in mItemData) {
            val subscribeMessage = cardItem.data
            if (subscribeMessage != null) {
                val cargoId = ListDataRefresher.getId(subscribeMessage)
                if (cargoId != null) {
                    // Without a map at key 2, every entry is skipped, yet the redraw and countdown
                    // below still run.
                    val defaultCardTypeMap = heatMaps[2] ?: continue
                    val newData = defaultCardTypeMap[cargoId.toLong()]
                    if (newData == null) {
                        continue
                    }
                    // Only the data is swapped, so each entry keeps its position in the list.
                    cardItem.data = newData as SubscribeMessage
                }
            }
        }
        // A full redraw is used because any number of entries may have been replaced.
        notifyDataSetChanged()
        ListAheadReleaseHelper.startCountDown(pageName, converToSubscribeMessage(mItemData))
    }

    fun addAll(items: List<CargoListItem>) {
        // An empty batch returns early and does not restart the countdown.
        if (items.isEmpty()) return
        mItemData.addAll(items)
        ListAheadReleaseHelper.startCountDown(pageName, converToSubscribeMessage(mItemData))
    }

    fun add(position: Int, item: CargoListItem?) {
        if (item == null) return
        // position must be within 0..size, as MutableList.add throws IndexOutOfBoundsException
        // otherwise; a null item is ignored before this point.
        mItemData.add(position, item)
        ListAheadReleaseHelper.startCountDown(pageName, converToSubscribeMessage(mItemData))
    }

}
