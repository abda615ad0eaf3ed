/*
 * Shows the cold-hint filter labels as a RecyclerView of ColdHintFilterItemView chips and tracks
 * which label keys are selected. Each label object carries its own isSelected flag, while
 * selectResult mirrors the selected keys. A tap flips both and reports the tapped key plus the
 * whole key list to the IDataChangeListener. updateSelectedData syncs both from outside. setData
 * swaps the list without notifying, so a caller must refresh the adapter afterwards. selectData
 * returns the live selectResult list itself.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.contract.IDataChangeListener

class ColdHintFilterViewAdapter(
    private val mContext: Context,
    private val mDataChangeListener: IDataChangeListener<String, List<String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: List<ColdFilterConfig.Label>? = null
    private val selectResult = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(240304);
        // Every row gets a fresh ColdHintFilterItemView, and viewType is ignored.
        val result = ColdHintFilterViewHolder(ColdHintFilterItemView(mContext))
        AppMethodBeat.o(240304);
        return result
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(240305);
        val itemView = holder.itemView as ColdHintFilterItemView
        // The click listener captures the position at bind time and is rebound on every
        // notifyDataSetChanged.
        itemView.setOnClickListener { onItemClickListener(position) }
        itemView.setData(data?.get(position))
        AppMethodBeat.o(240305);
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(240306);
        var result = data?.size ?: 0
        AppMethodBeat.o(240306);
        return result
    }

    fun setData(dataList: List<ColdFilterConfig.Label>? = null) {
        data = dataList
    }

    private fun onItemClickListener(position: Int) {
        AppMethodBeat.i(240308);
        data?.let {
            // A null key is stored in selectResult as an empty string.
            if (it[position].isSelected) {
                it[position].isSelected = false
                selectResult.remove(it[position].key ?: "")
            } else {
                it[position].isSelected = true
                selectResult.add(it[position].key ?: "")
            }
            // The listener receives selectResult itself, so it sees later changes unless it copies
            // the list.
            mDataChangeListener.onChanged(it[position].key ?: "", selectResult)
        }
        // Rebinds every row, not only the tapped one, so all chips are restyled.
        notifyDataSetChanged()
        AppMethodBeat.o(240308);
    }

    val selectData: List<String> get() = selectResult

    fun updateSelectedData(selectedData: List<String?>?) {
        AppMethodBeat.i(240309);
        // With no labels there is nothing to mark, and selectResult is left as it was.
        if (data == null || data!!.size == 0){
            // AppMethodBeat.o runs before each early return, so every AppMethodBeat.i has a
            // matching exit.
            AppMethodBeat.o(240309);
            return
        }
        // A null or empty selection clears every label and empties selectResult.
        if (selectedData == null || selectedData.size == 0) {
            selectResult.clear()
            for (it in data!!) {
                it.isSelected = false
            }
            notifyDataSetChanged()
            AppMethodBeat.o(240309);
            return
        }
        // Example: labels a, b and c, selectResult [a] and selectedData [b]. Here a is cleared and
        // removed, b is marked and added, and c stays off, giving [b]. Keys in selectedData that
        // match no label are ignored.
        for (it in data!!) {
            if (selectedData.contains(it.key ?: "")) {
                it.isSelected = true
                // The contains check stops a repeated sync from adding the same key twice.
                if (!selectResult.contains(it.key ?: "")) {
                    selectResult.add(it.key ?: "")
                }
            } else {
                it.isSelected = false
                selectResult.remove(it.key ?: "")
            }
        }
        notifyDataSetChanged()
        AppMethodBeat.o(240309);
    }

}
