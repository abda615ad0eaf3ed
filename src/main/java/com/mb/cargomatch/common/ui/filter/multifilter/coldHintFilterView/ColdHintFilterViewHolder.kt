/*
 * Plain holder for a ColdHintFilterItemView, which the adapter reaches through itemView.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.coldHintFilterView

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ColdHintFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
