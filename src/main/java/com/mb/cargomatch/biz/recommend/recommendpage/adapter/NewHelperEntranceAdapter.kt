/*
 * Shows one-line tip texts as plain TextViews, each sized to its own text width and 24dp tall. The
 * view type is chosen from the position and isDefaultContent, and it sets the starting alpha: head
 * views are opaque and the others begin fully transparent. setData installs the caller's list
 * object itself and rebinds everything, and binding shows mDefaultContent or mTipsContent
 * depending on isDefaultContent.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz_cargomatch.biz.intelligence.NewHelperEntranceViewHolder
import com.lorvonix.biz_cargomatch.biz.intelligence.NewHelperEntranceDataBean
import com.solnorix.utils.app.ScreenUtil

class NewHelperEntranceAdapter(private val mContext: Context) :
    RecyclerView.Adapter<NewHelperEntranceViewHolder>() {
    var dataList: MutableList<NewHelperEntranceDataBean> = ArrayList()
        private set
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewHelperEntranceViewHolder {
        val resultView = TextView(mContext)
        resultView.setTextColor(Color.parseColor("#6F3D00"))
        resultView.textSize = 11f
        resultView.maxLines = 1
        resultView.includeFontPadding = false
        resultView.gravity = Gravity.CENTER_VERTICAL
        // Alpha is set only here at creation and never during binding. Because RecyclerView reuses
        // holders by view type, a holder keeps its type's starting alpha.
        resultView.alpha = if (viewType == TYPE_HEAD) 1.0f else 0.0f
        return NewHelperEntranceViewHolder(resultView)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 1) TYPE_HEAD else if (dataList[position].isDefaultContent) TYPE_DEFAULT else TYPE_COMMON
    }

    fun setData(data: MutableList<NewHelperEntranceDataBean>) {
        dataList = data
        notifyDataSetChanged()
    }

    public override fun onViewAttachedToWindow(holder: NewHelperEntranceViewHolder) {
        super.onViewAttachedToWindow(holder)
        val view = holder.itemView
        val layoutParams = view.layoutParams
        // Measuring with no constraint gives the width the current text needs, and a zero result,
        // such as for empty text, falls back to WRAP_CONTENT. This runs on every attach, so a
        // reused view is resized for the text it now holds.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        layoutParams.width = if (view.measuredWidth == 0) ViewGroup.LayoutParams.WRAP_CONTENT else view.measuredWidth
        layoutParams.height = ScreenUtil.dp2px(mContext, 24)
        view.layoutParams = layoutParams
    }

    override fun onBindViewHolder(holder: NewHelperEntranceViewHolder, position: Int) {
        holder.setData(dataList[position])
        val data = holder.getData()
        data ?: return
        val itemView = holder.itemView
        if (itemView is TextView) {
            itemView.text = if (data.isDefaultContent) data.mDefaultContent else data.mTipsContent
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    companion object {
        val TYPE_HEAD: Int = 0
        val TYPE_DEFAULT: Int = 1
        val TYPE_COMMON: Int = 2
    }
}
