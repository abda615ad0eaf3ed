/*
 * Renders the placeholder row for a filtered cargo list that has no results, with an optional
 * button that clears the filter. The constructor inflates the layout and looks up the three text
 * views once. setData shows or hides each view depending on whether its bean string is empty, then
 * records an exposure. Tapping the button records a tap and posts a cancel event on the default
 * EventBus for subscribers to handle.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterCancelEvent
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterEmptyBean
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

import org.greenrobot.eventbus.EventBus

class AllNewFilterEmptyHolder(parent: ViewGroup) : RecyclerViewHolder<AllNewFilterEmptyBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_allnewfilter_empty, parent, false)) {

    private var tvEmptyTextTitle: TextView? = null
    private var tvEmptyTextContent: TextView? = null
    private var tvCanBtn: TextView? = null

    init {
        initView()
    }

    fun initView() {
        tvEmptyTextTitle = itemView.findViewById(R.id.tv_empty_text_title)
        tvEmptyTextContent = itemView.findViewById(R.id.tv_empty_text_content)
        tvCanBtn = itemView.findViewById(R.id.btn_cancel)
        // The listener is attached once per holder, not per bind, and reads no bound data, so
        // recycling the holder needs no rebinding.
        tvCanBtn?.setOnClickListener {
            CMModuleHelper.getTracker().tap("cargolist", "cancel_filter").track();
            EventBus.getDefault().post(AllNewFilterCancelEvent())
        }
    }

    override fun setData(data: AllNewFilterEmptyBean?) {
        super.setData(data)
        // On null data the views keep whatever the previous bind set, and no exposure is tracked.
        if (null == data) return

        // TextUtils.isEmpty treats null and "" alike, so both hide the view; a title of " " still
        // counts as text and is shown.
        if (TextUtils.isEmpty(data.title)) {
            tvEmptyTextTitle?.visibility = View.GONE
        } else {
            tvEmptyTextTitle?.visibility = View.VISIBLE
            tvEmptyTextTitle?.text = data.title
        }

        if (TextUtils.isEmpty(data.content)) {
            tvEmptyTextContent?.visibility = View.GONE
        } else {
            tvEmptyTextContent?.visibility = View.VISIBLE
            tvEmptyTextContent?.text = data.content
        }

        if (TextUtils.isEmpty(data.cancelScreen)) {
            tvCanBtn?.visibility = View.GONE
        } else {
            tvCanBtn?.visibility = View.VISIBLE
            tvCanBtn?.text = data.cancelScreen
        }

        // Runs on every bind, including rebinds of a recycled holder; a null trackInfo is sent as
        // the string "null".
        CMModuleHelper.getTracker().exposure("cargolist", "cargo_null")
            .param("quick_filter", "${data.trackInfo}")
            .track()

    }

}
