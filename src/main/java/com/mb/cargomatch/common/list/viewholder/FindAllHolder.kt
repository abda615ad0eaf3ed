/*
 * Shows a row whose title contains a highlighted, clickable span. Clicking the span asks an
 * OnListRefreshListener to remove this row and then to refresh the whole list. The close icon only
 * asks for removal. Each action, and each visible bind, is reported to the tracker under the page
 * name. Clicks have no effect until setListRefreshListener has supplied a listener.
 */
package com.mb.cargomatch.common.list.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.FindAllBean
import com.mb.cargomatch.common.utils.TextRichUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

class FindAllHolder(
    parent: ViewGroup,
    pageName: String?
) : RecyclerViewHolder<FindAllBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_find_all_holder, parent, false)
) {
    private var mData: FindAllBean? = null

    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var mListener: OnListRefreshListener? = null
    private var mPageName: String? = null
    init {
        mPageName = pageName
        initView()
    }

    fun initView() {
        tvTitle = itemView.findViewById(R.id.tv_title)
        ivClose = itemView.findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            // adapterPosition is read when the click happens, so it reflects the row's current
            // place after earlier rows have been removed.
            mListener?.onItemRemove(adapterPosition)
            mPageName?.let { page ->
                CMModuleHelper.getTracker()
                    .tap(page, "close_view_all_modules")
                    .region("Contents")
                    .track()
            }
        }
    }

    override fun setData(data: FindAllBean?) {
        super.setData(data)
        mData = data
        if (data == null) return

        // The row gets text, becomes visible and reports exposure only when both title and
        // highLightTitle are non-empty. Otherwise the views are left as they were.
        if (tvTitle != null && !data.title.isNullOrEmpty() && !data.highLightTitle.isNullOrEmpty()) {
            // The old text is cleared before TextRichUtil applies the styled title.
            tvTitle?.text = null
            TextRichUtil.setRichText(
                tvTitle,
                data.title,
                data.highLightTitle,
                Color.parseColor("#FF5B00"),
                object : TextRichUtil.RichClickListener {
                    override fun onClick() {
                        // Removal is requested before the refresh, both with the position read at
                        // click time.
                        mListener?.onItemRemove(adapterPosition)
                        mListener?.onListRefresh()
                        mPageName?.let { page ->
                            CMModuleHelper.getTracker()
                                .tap(page, "click_view_all_modules")
                                .region("Contents")
                                .track()
                        }
                    }
                }
            )
            itemView.visibility = View.VISIBLE
            mPageName?.let {
                CMModuleHelper.getTracker().exposure(it, "exposure_view_all_modules")
                    .region("Contents")
                    .track()
            }
        }
    }

    override fun getData(): FindAllBean? {
        return mData
    }

    fun setListRefreshListener(listener: OnListRefreshListener) {
        mListener = listener
    }

    /**
     * The holder's owner implements this to drop the row and to reload the list.
     */
    interface OnListRefreshListener {
        //点击item刷新整个列表
        fun onListRefresh()
        //删除item
        fun onItemRemove(pos: Int)
    }

}
