package com.lorvonix.biz.cargomatch.biz.subscribe.widgets

import androidx.recyclerview.widget.RecyclerView

/**
 * 记录被添加或移除的 ViewHolder
 */
data class AddOrRemoveInfo(
    var holder: RecyclerView.ViewHolder?
)
