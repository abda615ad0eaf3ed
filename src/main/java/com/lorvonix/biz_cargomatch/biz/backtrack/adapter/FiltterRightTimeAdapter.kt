/*
 * Binds each BackTrackingLoadingTimeSecondLevel to a SmartViewHolder row showing secondLevelName.
 * Unlike the day list, the highlight comes from each item's own secondLevelSelectedFlag. It
 * therefore changes only when refresh hands in new data, and every flagged row is highlighted.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.backtrack.model.LoadingTimeFirstLevel.BackTrackingLoadingTimeSecondLevel
import com.lorvonix.biz_cargomatch.databinding.ItemBacktrackTimeBinding

/**
 * The time ranges of the chosen day; the one the server marks as selected is highlighted.
 */
class FiltterRightTimeAdapter(
    private val context: Context,
    private var list: MutableList<BackTrackingLoadingTimeSecondLevel>
) : RecyclerView.Adapter<SmartViewHolder>() {

    private var listener: SmartViewHolder.OnItemClickListener? = null

    fun setOnItemClickListener(listener: SmartViewHolder.OnItemClickListener) {
        this.listener = listener
    }

    fun refresh(data: List<BackTrackingLoadingTimeSecondLevel>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter until the next refresh.
        list = data.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * As in the day list, the listener is fixed when the holder is made.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartViewHolder =
        SmartViewHolder(ItemBacktrackTimeBinding.inflate(LayoutInflater.from(context), parent, false), listener)

    override fun onBindViewHolder(holder: SmartViewHolder, position: Int) {
        holder.binding.backtrackItemTxt.text = list[position].secondLevelName
        holder.binding.backtrackItemTxt.setTextColor(
            ContextCompat.getColor(context, if (list[position].secondLevelSelectedFlag) R.color.tag_positive_color else R.color.color_4E4E4E)
        )
    }

    override fun getItemCount(): Int = list.size
}
