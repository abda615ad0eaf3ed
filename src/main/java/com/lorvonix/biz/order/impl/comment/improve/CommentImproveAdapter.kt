/*
 * Shows a list of comment items in a RecyclerView, each drawn by a CommentImproveItemHolder that
 * reports clicks back to the fragment. The adapter creates one PlaceManager and one "yyyy.MM.dd"
 * date formatter lazily and passes the same instances to every holder it creates.
 */
package com.lorvonix.biz.order.impl.comment.improve

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.order.impl.comment.api.model.CommentNewItem
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager

import java.text.SimpleDateFormat

class CommentImproveAdapter(val fragment: CommentImproveFragment) : RecyclerView.Adapter<CommentImproveItemHolder>() {
    private val list: MutableList<CommentNewItem> = arrayListOf()

    private val placeManager by lazy {
        PlaceManager.getInstance(fragment.context)
    }
    private val simpleDateFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd")
    }

    /**
     * A null or empty list leaves the current items as they are; any other list replaces them all.
     */
    fun setData(list: List<CommentNewItem>?) {
        if (!list.isNullOrEmpty()) {
            this.list.clear()
            this.list.addAll(list)
        }
    }

    override fun onBindViewHolder(holder: CommentImproveItemHolder, position: Int) {
        // The second argument is true only for the final position, so the holder can hide its
        // divider there.
        holder.bindData(getItem(position), position == itemCount - 1)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns null for an empty list or an out-of-range position; bindData ignores null items.
     */
    private fun getItem(position: Int): CommentNewItem? {
        if (list.isEmpty()) {
            return null
        }
        if (position > -1 && position < list.size) {
            return list[position]
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentImproveItemHolder {
        return CommentImproveItemHolder.create(parent, fragment,placeManager,simpleDateFormat)
    }
}
