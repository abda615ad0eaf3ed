/*
 * Fills the row shown when a cold cargo list has nothing to show. The constructor inflates the row
 * layout, and `init` looks up its three views once. A bind goes through the untyped `setData`,
 * which casts the item and hands it to the typed overload. That overload sets the image and title,
 * then uses the second line for either plain tips or a tappable button text that forwards taps to
 * the listener given at construction.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCargoListEmptyBean
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

class ColdCargoListEmptyHolder(
    parent: ViewGroup,
    listener: View.OnClickListener,
) : RecyclerViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_cold_cargo_list_empty, parent, false)
) {
    private var ivImage: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvTips: TextView? = null
    /**
     * Kept so the button-text branch can forward taps; the tips branch never calls it.
     */
    private var mOnClickListener: View.OnClickListener? = listener

    init {
        initView()
    }

    override fun getData(): Any? {
        return null
    }

    /**
     * A null item passes through the cast as null and changes nothing; a non-null item of any
     * other type throws `ClassCastException`.
     */
    override fun setData(o: Any?) {
        setData(o as ColdCargoListEmptyBean?)
    }

    /**
     * Runs from `init`, before any bind; until it does, the `?.` calls in `setData` would skip
     * every view.
     */
    fun initView() {
        ivImage = itemView.findViewById(R.id.iv_empty)
        tvTitle = itemView.findViewById(R.id.tv_empty_line1)
        tvTips = itemView.findViewById(R.id.tv_empty_line2)
    }

    fun setData(data: ColdCargoListEmptyBean?) {
        super.setData(data)
        // On null data no view is touched, so the row keeps whatever an earlier bind set.
        if (data != null) {
            ivImage?.setImageResource(R.drawable.cold_empty_background)
            if (!TextUtils.isEmpty(data.title)) {
                tvTitle?.setVisibility(View.VISIBLE)
                tvTitle?.setText(RichTextUtil.rich(data.title))
            } else {
                tvTitle?.setVisibility(View.GONE)
            }

            // Tips win over button text: with tips "a" and button text "b", the line shows "a" and
            // is not tappable.
            if (!TextUtils.isEmpty(data.tips)) {
                tvTips?.setVisibility(View.VISIBLE)
                tvTips?.setText(RichTextUtil.rich(data.tips))
                // Clears any listener left from an earlier button-text bind of this recycled
                // holder.
                tvTips?.setOnClickListener(null)
            } else {
                if (!TextUtils.isEmpty(data.btnText)) {
                    tvTips?.setVisibility(View.VISIBLE)
                    tvTips?.setText(RichTextUtil.rich(data.btnText))
                    tvTips?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Taps go to the listener held in the field rather than straight to
                            // the constructor argument.
                            if (mOnClickListener != null) {
                                mOnClickListener!!.onClick(v)
                            }
                        }
                    })
                } else {
                    // With neither tips nor button text, the second line is hidden.
                    tvTips?.setVisibility(View.GONE)
                }
            }
        }
    }
}
