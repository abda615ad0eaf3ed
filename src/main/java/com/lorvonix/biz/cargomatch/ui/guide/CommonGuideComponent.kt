/*
 * Builds the view for one guide bubble and reports where the host should place it. The bubble has
 * a text hint, an optional second line, an optional button behind a divider, and an up or down
 * arrow. Callers set the public fields and the setter-backed private ones before getView runs,
 * because getView reads them all at that moment. Later changes do not touch a view that is already
 * built. The anchor, align and X offset values feed both the placement getters and the arrow
 * helper, so the visible arrow and its position follow the same values used to place the bubble.
 */
package com.lorvonix.biz.cargomatch.ui.guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent as MBGuideComponent

class CommonGuideComponent : IGuideComponent, MBGuideComponent {
    var targetAlignPostion: Int = 0
    var targetAnchorPosition: Int = 0
    var guideTextMaxWidth: Int = 0
    var triangleOffset: Int = 0
    var onClickListener: View.OnClickListener? = null
    private var onGuideBtnClickListener: View.OnClickListener? = null
    var componentOffsetX: Int = 0
    var componentOffsetY: Int = 0
    var guideContent: String? = null
    var guideBtnTxt: String? = null
    private var subGuideContent: String? = null
    private var guideContentGravity: Int? = null
    private var subGuideContentGravity: Int? = null
    private var guideContentPadding: IntArray? = null

    /**
     * Defaults are start alignment and bottom anchor, text capped at 300dp wide and arrows inset
     * 30dp, with both sizes converted to pixels through CMUtil.dip2px.
     */
    init {
        targetAlignPostion = IGuideComponent.ALIGN_START
        targetAnchorPosition = IGuideComponent.ANCHOR_BOTTOM
        guideTextMaxWidth = CMUtil.dip2px(300f)
        triangleOffset = CMUtil.dip2px(30f)
    }

    override fun getView(inflater: LayoutInflater): View {
        // The layout is inflated with a null root, so the layout params of its XML root are
        // dropped; componentToView assigns its own later.
        val view = inflater.inflate(R.layout.view_guide_msg, null)
        view.findViewById<TextView>(R.id.tv_guide_hint_top).text = guideContent
        view.findViewById<TextView>(R.id.tv_guide_hint_top).maxWidth = guideTextMaxWidth
        val hint = view.findViewById<TextView>(R.id.tv_guide_hint_top)
        guideContentGravity?.let { hint.gravity = it }
        // The array is read as left, top, right, bottom and must hold at least four entries, or
        // this line throws.
        guideContentPadding?.let { hint.setPadding(it[0], it[1], it[2], it[3]) }
        // A second line under the content, in the content's colour and size.
        if (!subGuideContent.isNullOrEmpty()) {
            val sub = TextView(view.context)
            sub.text = subGuideContent
            sub.maxWidth = guideTextMaxWidth
            sub.setTextColor(hint.textColors)
            // textSize is already in pixels, so the unit is given as px to copy it unchanged
            // instead of scaling it a second time.
            sub.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, hint.textSize)
            subGuideContentGravity?.let { sub.gravity = it }
            val parent = hint.parent as ViewGroup
            // The second line is inserted right after the hint in the hint's own parent, so it
            // follows the hint in that parent's child order.
            parent.addView(sub, parent.indexOfChild(hint) + 1)
        }
        // A null or empty button text hides both the divider and the button.
        view.findViewById<View>(R.id.view_line).visibility =
            if (guideBtnTxt.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_btn).text = guideBtnTxt
        view.findViewById<TextView>(R.id.tv_btn).visibility =
            if (guideBtnTxt.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The button gets a listener only after setGuideBtnClickListener has been called.
        onGuideBtnClickListener?.let {
            view.findViewById<TextView>(R.id.tv_btn).setOnClickListener(it)
        }
        triangle(view.findViewById<ImageView>(R.id.iv_arrow_up), true)
        triangle(view.findViewById<ImageView>(R.id.iv_arrow_down), false)
        return view
    }

    override fun getAnchorPostion(): Int {
        return targetAnchorPosition
    }

    override fun getAlignPosition(): Int {
        return targetAlignPostion
    }

    override fun getXOffset(): Int {
        return componentOffsetX
    }

    override fun getYOffset(): Int {
        return componentOffsetY
    }

    override fun clickListener(): View.OnClickListener? {
        return onClickListener
    }

    private fun triangle(view: View, isTop: Boolean) {
        // With ANCHOR_BOTTOM the up arrow shows and the down arrow hides, and ANCHOR_TOP is the
        // reverse. Any other anchor leaves both arrows as the layout declares them.
        if (targetAnchorPosition == IGuideComponent.ANCHOR_TOP) {
            view.visibility = if (isTop) View.GONE else View.VISIBLE
        } else if (targetAnchorPosition == IGuideComponent.ANCHOR_BOTTOM) {
            view.visibility = if (isTop) View.VISIBLE else View.GONE
        }
        // The padding is equal on both sides. With triangleOffset at 30dp and componentOffsetX at
        // 0, the arrow sits 30dp in from whichever edge the gravity below picks.
        view.setPadding(
            triangleOffset + componentOffsetX, 0,
            triangleOffset + componentOffsetX, 0
        )
        // Unknown align values fall back to left. The result is combined with BOTTOM, and the
        // arrow's parent must be a LinearLayout because its layout params are cast to that type.
        val gravity = when (targetAlignPostion) {
            IGuideComponent.ALIGN_START -> Gravity.LEFT
            IGuideComponent.ALIGN_CENTER -> Gravity.CENTER_HORIZONTAL
            IGuideComponent.ALIGN_END -> Gravity.RIGHT
            else -> Gravity.LEFT
        }
        (view.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM or gravity
    }

    fun setSubGuideContent(content: String?) {
        subGuideContent = content
    }

    fun setGuideContentGravity(gravity: Int) {
        guideContentGravity = gravity
    }

    fun setSubGuideContentGravity(gravity: Int) {
        subGuideContentGravity = gravity
    }

    /**
     * Left, top, right and bottom padding of the content text.
     */
    fun setGuideContentPadding(padding: IntArray) {
        guideContentPadding = padding
    }

    fun setGuideBtnClickListener(listener: View.OnClickListener) {
        // When no component click listener exists, one that does nothing is installed, so
        // clickListener() stops returning null; an existing listener is kept.
        if (onClickListener == null) {
            onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                }

            }
        }
        onGuideBtnClickListener = listener
    }
}
