/*
 * Feeds a RecyclerView of ColdHintFilterItemView cells from a list of labels and keeps a running
 * list of selected keys. A click toggles the label's isSelected flag and its key in selectResult
 * together, then reports the clicked key and the whole selection to the listener.
 * updateSelectedData pushes an outside selection back in the same way, so label flags and
 * selectResult stay in step only if they change through these paths. setData only swaps the list;
 * callers must refresh the view themselves.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.coldHintFilterView

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.common.model.HideColdCommissionIconEvent
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.contract.IDataChangeListener
import com.solnorix.phantom.library.proxy.ActivityHostProxy
import com.solnorix.phantom.library.proxy.PluginInterceptActivity
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.tracker.service.pub.PageHelper

import org.greenrobot.eventbus.EventBus

/**
 * 带角标的Adapter
 */
class ColdHintFilterViewAdapter(
    private val mContext: Context,
    private val mDataChangeListener: IDataChangeListener<String, List<String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Labels are held by reference, so toggling isSelected changes the caller's objects.
     */
    private var data: List<ColdFilterConfig.Label>? = null
    /**
     * Keys of the selected labels in the order they were added; a null key is stored as an empty
     * string.
     */
    private val selectResult: MutableList<String>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val base = ColdHintFilterItemView(mContext)
        return ColdHintFilterViewHolder(base)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ColdHintFilterItemView
        // The click captures the bound position; notifyDataSetChanged after each click rebinds
        // every cell, so the captured position is renewed.
        view.setOnClickListener { onItemClickListener(position) }
        view.setData(data?.get(position))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun setData(dataList: List<ColdFilterConfig.Label>? = null) {
        data = dataList
    }

    private fun onItemClickListener(position: Int) {
        data?.let {
            // Deselecting removes the key and selecting appends it, so selectResult follows click
            // order.
            if (it[position].isSelected) {
                it[position].isSelected = false
                selectResult.remove(it[position].key ?: "")
            } else {
                it[position].isSelected = true
                selectResult.add(it[position].key ?: "")
            }

            // 如果点击的是佣金折扣角标，且用户没有点击过，则通知隐藏角标并记录已点击
            if(it[position].isCommissionDiscount()
                && !CMStorageUtil.userStorage().get("IS_COLD_COMMISSION_CLICKED", false)
                && it[position].icon != null){
                // Only on the first click of a commission-discount label with an icon: post a hide
                // event tagged with the current page, then set the storage flag the item view
                // checks, so the tip stays hidden afterwards.
                EventBus.getDefault().post(HideColdCommissionIconEvent().apply {
                    pageName = getCurrentPageName()
                })
                CMStorageUtil.userStorage().put("IS_COLD_COMMISSION_CLICKED", true)
            }

            // 通知外部选中结果变化
            mDataChangeListener.onChanged(it[position].key ?: "", selectResult)
        }

        // A full refresh so every cell redraws its selected colours.
        notifyDataSetChanged()
    }


    fun getSelectData(): List<String> = selectResult

    /**
     * 用于更新上次选中的data
     * @param selectedData
     */
    fun updateSelectedData(selectedData: List<String>?) {
        // Does nothing while data is null or empty, leaving selectResult as it was.
        data?.takeIf { it.isNotEmpty() }?.run {
            // A null or empty input clears every selection and selectResult.
            if (selectedData == null || selectedData.isEmpty()) {
                selectResult.clear()
                for (label in this) {
                    // 移除前确认一下角标信息
                    label.dismissCommissionIconIfNeeded()
                    label.isSelected = false
                }
                // 批量更新状态，非选中操作
                notifyDataSetChanged()
                return
            }

            for (data in this) {
                // 移除前确认一下角标信息
                data.dismissCommissionIconIfNeeded()

                // Keys found in selectedData are selected and added once; all others are
                // deselected and removed, e.g. for data keys a, b, c and input [b], a and c are
                // dropped and b is kept once.
                if (selectedData.contains(data.key ?: "")) {
                    data.isSelected = true
                    if (!selectResult.contains(data.key ?: "")) {
                        selectResult.add(data.key ?: "")
                    }
                } else {
                    data.isSelected = false
                    selectResult.remove(data.key ?: "")
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * 获取当前activity的PageName
     */
    fun getCurrentPageName(): String {
        // Takes the top activity from ActivityStack; for a plugin host proxy the page name comes
        // from its client activity, otherwise from the activity itself, which may be null.
        val activityStack = ActivityStack.getInstance()
        val activity = activityStack.current
        var realActivity: Activity? = null;
        activity?.let {
            realActivity = getPluginRealActivity(activity)
        }
        realActivity?.let {
            return PageHelper.getContentPageName(it)
        }
        return PageHelper.getContentPageName(activity)
    }

    /**
     * Unwraps ActivityHostProxy to its client activity, returns PluginInterceptActivity unchanged,
     * and gives null for any other type so the caller falls back.
     */
    fun getPluginRealActivity(activity: Activity): Activity? {
        when(activity){
            is ActivityHostProxy ->{
                return activity.clientActivity as Activity?
            }
            is PluginInterceptActivity -> {
                return activity
            }
        }
        return null
    }

    /**
     * Starts empty; entries arrive only through clicks or updateSelectedData.
     */
    init {
        selectResult = ArrayList()
    }
}
