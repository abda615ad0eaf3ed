/*
 * Recycler view holder that starts from an empty container, has CargoRecommendAroundHelper set it
 * up through initViewDataAsync, and passes each bound RecommendAround with the item view to that
 * helper.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lorvonix.biz.cargomatch.common.driver.cargo.list.CargoRecommendAroundHelper
import com.lorvonix.biz.cargomatch.model.list.RecommendAround
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver

class CargoRecommendAroundHolder(parent: ViewGroup) :
    RecyclerViewHolder<Any>(CargoRecommendAroundHelper.createEmptyContainer(parent.context)),
    View.OnClickListener, OnItemViewObserver {

    private val mParentLayout: ViewGroup = view as ViewGroup
    private var mHelper: CargoRecommendAroundHelper? = null
    private var mItemData: RecommendAround? = null

    /**
     * Runs after the property initializers, so mParentLayout is already set when initView hands it
     * to the helper.
     */
    init {
        initView(parent.context)
    }

    override fun getData(): RecommendAround? {
        return mItemData
    }

    override fun setData(data: Any?) {
        // The base class's untyped entry point casts here and delegates to the typed overload
        // below.
        setData(data as RecommendAround?)
    }

    private fun initView(context: Context) {
        mHelper = CargoRecommendAroundHelper(context)
        mHelper?.initViewDataAsync(mParentLayout)
    }

    fun setData(data: RecommendAround?) {
        // Stored before the helper call so getData returns the item being shown.
        mItemData = data
        mHelper?.setData(data, itemView)
    }

    override fun onClick(view: View) {
    }

    override fun onItemView() {
    }
}
