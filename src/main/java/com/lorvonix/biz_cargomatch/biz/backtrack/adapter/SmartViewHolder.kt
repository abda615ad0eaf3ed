package com.lorvonix.biz_cargomatch.biz.backtrack.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz_cargomatch.databinding.ItemBacktrackTimeBinding

/**
 * A row of the loading-time lists; a tap on it goes to the listener with the row's position.
 */
class SmartViewHolder(val binding: ItemBacktrackTimeBinding, listener: OnItemClickListener?) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(itemView, position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(itemView: View, position: Int)
    }
}
