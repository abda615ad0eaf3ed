/*
 * Shows a list of strings in a RecyclerView, one item_new_user row per entry with the string in
 * its tvTitle text. The adapter keeps the caller's list reference, so it reports that list's
 * current size. Changes the caller makes appear only after a notify call.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz_cargomatch.R

import java.util.ArrayList

class NewUserRouteAdapter(private val context: Context, private val dataList: ArrayList<String>) : RecyclerView.Adapter<NewUserRouteAdapter.ViewHolder>() {
    init {
        AppMethodBeat.i(219813)
        AppMethodBeat.o(219813)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppMethodBeat.i(219808)
        // The row is inflated with attachToRoot false, because RecyclerView attaches it to the
        // parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_user, parent, false)
        AppMethodBeat.o(219808)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppMethodBeat.i(219810)
        // The position must lie within dataList, which holds when the list is not changed without
        // notifying the adapter.
        holder.title.text = dataList[position]
        AppMethodBeat.o(219810)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(219812)
        val count = dataList.size
        AppMethodBeat.o(219812)
        return count
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder in init, so binding only sets the text.
         */
        var title: TextView

        init {
            AppMethodBeat.i(219807)
            title = itemView.findViewById(R.id.tvTitle)
            AppMethodBeat.o(219807)
        }
    }
}
