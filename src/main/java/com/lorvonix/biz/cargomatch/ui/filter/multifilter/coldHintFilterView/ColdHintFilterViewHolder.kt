/*
 * A plain RecyclerView holder that only wraps the given item view; its constructor records the
 * Matrix trace entry and exit.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat

class ColdHintFilterViewHolder : RecyclerView.ViewHolder {

    constructor (itemView: View) : super(itemView) {
        AppMethodBeat.i(240312);
        AppMethodBeat.o(240312);
    }
}
