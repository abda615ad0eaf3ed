/*
 * Contract for a view on the guide overlay: it inflates its view, gives anchor and alignment flags
 * plus x and y offsets for placement, and may supply a click listener.
 */
package com.lorvonix.biz.cargomatch.ui.guide.base

import android.view.LayoutInflater
import android.view.View

interface IGuideComponent {
    fun getView(inflater: LayoutInflater): View

    fun getAnchorPostion(): Int

    fun getAlignPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int

    fun clickListener(): View.OnClickListener?

    companion object {
        const val ROUNDRECT = 0
        const val CIRCLE = 1
        val ANCHOR_TOP = 0x2
        val ANCHOR_BOTTOM = 0x4
        val ANCHOR_ABSOLUTE_TOP_RIGHT = 0x10

        val ALIGN_START = 0x80
        val ALIGN_CENTER = 0x81
        val ALIGN_END = 0x82
    }
}
