/*
 * Keeps one NewHelperEntranceDataBean per list row; setData stores it and getData returns it, with
 * nothing bound to views.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.view.View

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

class NewHelperEntranceViewHolder(itemView: View) : RecyclerViewHolder<Any>(itemView) {
    private var mData: NewHelperEntranceDataBean? = null
    override fun getData(): NewHelperEntranceDataBean? {
        return mData
    }

    override fun setData(`object`: Any?) {
        // Unchecked cast: a non-null object of any other type throws ClassCastException, while
        // null passes through and clears the stored bean.
        setData(`object` as NewHelperEntranceDataBean?)
    }

    fun setData(data: NewHelperEntranceDataBean?) {
        mData = data
    }

}
