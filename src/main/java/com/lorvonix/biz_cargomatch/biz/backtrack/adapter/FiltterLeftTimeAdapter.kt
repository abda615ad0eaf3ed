/*
 * Binds each LoadingTimeFirstLevel to a SmartViewHolder row showing its firstLevelName. The
 * highlight is kept in the adapter as a position, currentItem, rather than in the items. refresh
 * sets it from the server's flag and setCurrentItem sets it from the caller. onBindViewHolder
 * colors only the row at that position with the positive tag color.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.backtrack.model.LoadingTimeFirstLevel
import com.lorvonix.biz_cargomatch.databinding.ItemBacktrackTimeBinding

/**
 * The days of the loading-time picker; the current day is highlighted.
 */
class FiltterLeftTimeAdapter(private val context: Context, private var list: MutableList<LoadingTimeFirstLevel>) :
    RecyclerView.Adapter<SmartViewHolder>() {

    private var listener: SmartViewHolder.OnItemClickListener? = null
    /**
     * -1 matches no position, so no row is highlighted until refresh or setCurrentItem sets one.
     */
    private var currentItem = -1

    fun setOnItemClickListener(listener: SmartViewHolder.OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Highlights the row; notify redraws the list at once.
     */
    fun setCurrentItem(position: Int, notify: Boolean) {
        currentItem = position
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Shows the days, with the one the server marks as selected highlighted.
     */
    fun refresh(data: MutableList<LoadingTimeFirstLevel>) {
        list = data
        // The first flagged day wins: with flags false, true, true this gives 1. With none
        // flagged, indexOfFirst gives -1 and nothing is highlighted.
        currentItem = data.indexOfFirst { it.firstLevelSelectedFlag }
        notifyDataSetChanged()
    }

    /**
     * The listener is taken when the holder is made, so holders made before setOnItemClickListener
     * keep a null listener and ignore taps.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartViewHolder =
        SmartViewHolder(ItemBacktrackTimeBinding.inflate(LayoutInflater.from(context), parent, false), listener)

    override fun onBindViewHolder(holder: SmartViewHolder, position: Int) {
        holder.binding.backtrackItemTxt.text = list[position].firstLevelName
        holder.binding.backtrackItemTxt.setTextColor(
            ContextCompat.getColor(context, if (position == currentItem) R.color.tag_positive_color else R.color.color_4E4E4E)
        )
    }

    override fun getItemCount(): Int = list.size
}
