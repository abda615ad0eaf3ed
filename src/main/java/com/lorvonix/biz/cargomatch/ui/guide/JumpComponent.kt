/*
 * Supplies a plain text label placed at the absolute top-right through fixed anchor and offset
 * values. Its only behaviour beyond drawing is returning whatever onClickListener holds. The
 * content field is read when getView runs, so it must be set before then.
 */
package com.lorvonix.biz.cargomatch.ui.guide

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent as MBGuideComponent

class JumpComponent : IGuideComponent, MBGuideComponent {
    var content: String = "跳过"
    var onClickListener: View.OnClickListener? = null

    override fun getView(inflater: LayoutInflater): View {
        val textView = TextView(inflater.context)
        textView.text = content
        textView.textSize = 14f
        textView.setTextColor(Color.parseColor("#ffcccccc"))
        textView.setPadding(
            CMUtil.dip2px(15f),
            CMUtil.statusBarHeight(),
            CMUtil.dip2px(15f),
            CMUtil.dip2px(15f)
        )
        return textView
    }

    override fun getAnchorPostion(): Int {
        return IGuideComponent.ANCHOR_ABSOLUTE_TOP_RIGHT
    }

    override fun getAlignPosition(): Int {
        return IGuideComponent.ANCHOR_ABSOLUTE_TOP_RIGHT
    }

    override fun getXOffset(): Int {
        return -15
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun clickListener(): View.OnClickListener? {
        return onClickListener
    }
}
