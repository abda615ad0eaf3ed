/*
 * Sends one exposure event when a list's load-more footer is attached in its no-more state. A
 * child-attach listener checks each attached child, and after the first report a flag in this
 * object blocks further reports until reset() is called. The listener is kept in the
 * RecyclerView's tag so that the remove method can find and detach that same instance.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import com.lorvonix.biz.biz_coldtruck.helper.CCModule.tracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder

object CCNoMoreReportHelper {

    /**
     * Shared by every RecyclerView that uses this helper, so one report blocks the rest until
     * reset().
     */
    private var enableNoMoreReport = true

    fun appendChildAttachStateChangeListener(recyclerView: RecyclerView?) {
        val listener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // A null RecyclerView, or a child that is not an AutoMoreFooterHolder, gives
                // false.
                val showNoMore = enableNoMoreReport && (recyclerView
                    ?.findContainingViewHolder(view) as? AutoMoreFooterHolder)?.isStateNoMore == true
                if (showNoMore) {
                    tracker().exposure("cold_storage_cargo_list_mainpage", "Nocargo").region("Info")
                        .track()
                    enableNoMoreReport = false
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        }
        // The tag holds the only reference to the listener that the remove method can reach.
        recyclerView?.setTag(R.id.tag_second, listener)
        recyclerView?.addOnChildAttachStateChangeListener(listener)
    }

    fun removeChildAttachStateChangeListener(recyclerView: RecyclerView?) {
        val listener = recyclerView?.getTag(R.id.tag_second) as? RecyclerView.OnChildAttachStateChangeListener
        listener?.let { recyclerView?.removeOnChildAttachStateChangeListener(it) }
    }

    fun reset() {
        enableNoMoreReport = true
    }
}
