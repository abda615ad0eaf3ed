package com.lorvonix.biz.cargomatch.biz.subscribe.widgets

import androidx.recyclerview.widget.RecyclerView

/**
 * 记录变更前后的 ViewHolder
 */
data class ChangeInfo2(
    var oldHolder: RecyclerView.ViewHolder?,
    var newHolder: RecyclerView.ViewHolder?
)
