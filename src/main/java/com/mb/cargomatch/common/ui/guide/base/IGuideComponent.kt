/*
 * Describes one piece of guide content: the view to inflate, how it is anchored and aligned, its x
 * and y offsets and an optional click listener. GuideComponentUtil and GuideHelper read these when
 * the guide is shown.
 */
package com.mb.cargomatch.common.ui.guide.base

import android.view.LayoutInflater
import android.view.View

interface IGuideComponent {

    fun getView(inflater : LayoutInflater):View

    fun getAnchorPostion() : Int

    fun getAlignPosition() : Int


    fun getXOffset(): Int

    fun getYOffset(): Int


    fun clickListener() : View.OnClickListener?

    companion object {
        const val ROUNDRECT = 0
        const val CIRCLE = 1

        val ALIGN_START = 128

        val ALIGN_END = 130

        val ALIGN_CENTER = 129

        /**
         * 锚点在下面
         */
        val ANCHOR_BOTTOM = 4

        /**
         * 锚点在上面
         */
        val ANCHOR_TOP = 2

        val ANCHOR_ABSOLUTE_TOP_RIGHT = 8 shl 1
    }
}
