/*
 * Builds one-line TextView rows for a RecyclerView from NewHelperEntranceDataBean items, each
 * showing either its default or its tips text. setData swaps in a new list and triggers a full
 * rebind. View type decides only the starting alpha: the row at index 1 is TYPE_HEAD and starts
 * opaque, while the others start fully transparent. Each row gets wrap-content width and a 24dp
 * height when it is attached to the window.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnorix.utils.app.ScreenUtil

class NewHelperEntranceAdapter(mContext: Context) :
    RecyclerView.Adapter<NewHelperEntranceViewHolder>() {

    /**
     * TYPE_DEFAULT and TYPE_COMMON both produce transparent rows; they differ only by the flag the
     * item carries.
     */
    companion object {
        val TYPE_HEAD = 0;
        val TYPE_DEFAULT = 1;
        val TYPE_COMMON = 2;
    }

    private var dataList: List<NewHelperEntranceDataBean>

    private var mContext: Context


    init {
        this.mContext = mContext
        this.dataList = ArrayList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NewHelperEntranceViewHolder {
        // Rows are created in code, so itemView is always this TextView.
        val textView = TextView(mContext)
        textView.setTextColor(Color.parseColor("#6F3D00"))
        textView.textSize = 11f
        textView.maxLines = 1
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.alpha = if (viewType == TYPE_HEAD) 1.0F else 0.0F

        return NewHelperEntranceViewHolder(textView)
    }

    override fun onBindViewHolder(holder: NewHelperEntranceViewHolder, position: Int) {
        holder.setData(dataList[position])

        holder.data?.let {
            // Text comes from mDefaultContent when isDefaultContent is set and from mTipsContent
            // otherwise; a null string leaves the row empty.
            if (holder.itemView is TextView) {
                (holder.itemView as TextView).text =
                    if (it.isDefaultContent) it.mDefaultContent else it.mTipsContent
            }
        }
    }

    override fun onViewAttachedToWindow(holder: NewHelperEntranceViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Sizing happens here because the view was built without LayoutParams and receives them
        // from the RecyclerView; 24dp is converted to pixels for the screen density.
        val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ScreenUtil.dp2px(mContext, 24)
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * Keeps the given list by reference rather than copying it.
     */
    fun setData(data: List<NewHelperEntranceDataBean>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Index 1, not 0, is the head. For example, items [A, B, C] get HEAD for B, while A and C
        // get DEFAULT or COMMON by their own flag.
        return if (position == 1) {
            TYPE_HEAD
        } else {
            if (dataList[position].isDefaultContent) TYPE_DEFAULT else TYPE_COMMON
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
