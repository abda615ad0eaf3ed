/*
 * Shows a tip row with a stack of overlapping round avatars, HTML-formatted content and a button,
 * and the whole row routes to a jump URL when tapped. `setData` passes the image list to
 * `refreshIcons`, which reuses the `ImageView`s already in the icon container. It trims extra
 * views and adds missing ones, so repeated calls do not grow the container. All three constructors
 * inflate the same layout.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfig
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable
import com.mb.cargomatch.common.ui.transform.GlideCircleBorderTransform
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil

class HomeV2PriceUpTipsView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_price_up_tips, this, true)
    }

    fun setData(
            data: HomeV2FloatConfig,
            pageName: String,
            floatType: Int
    ) {
        refreshIcons(data.imageList)
        findViewById<TextView>(R.id.tvContent)?.text =
                Html.fromHtml(data.floatContent, null, HtmlSizeLable())
        findViewById<TextView>(R.id.tvBtn)?.text =
                Html.fromHtml(data.buttonText, null, HtmlSizeLable())
        // The fill `#00ffffff` has zero alpha, so only the `#ff5b00` outline is visible.
        findViewById<TextView>(R.id.tvBtn)?.background = DrawableUtil.getGradientDrawable(
                Color.parseColor("#00ffffff"),
                11, 1, Color.parseColor("#ff5b00")
        )
        // Each `setData` replaces this listener, so a tap tracks and jumps with the latest
        // `floatType` and `jumpUrl`.
        setOnClickListener {
            CMModuleHelper.getTracker()
                    .tap(pageName, "navigation")
                    .region("Info")
                    .param("business_entrance",floatType)
                    .track()
            CMUtil.startRouterJump(context, data.jumpUrl)
        }
    }

    fun refreshIcons(icons: List<String>?) {
        // For an empty list the container is cleared here. The trimming below then finds no
        // children, and the loop adds none.
        if (icons.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.iconContainer).removeAllViews()
        }
        icons?.run {
            // Removes index `size` repeatedly until `size` children remain. For example, with 5
            // children and 2 icons, `i` runs 5, 4, 3, so three removals leave 2 children.
            if (findViewById<FrameLayout>(R.id.iconContainer).childCount > this.size) {
                for (i in findViewById<FrameLayout>(R.id.iconContainer).childCount downTo this.size + 1) {
                    findViewById<FrameLayout>(R.id.iconContainer).removeViewAt(this.size)
                }
            }
            // Indices are visited in order, so a view is added only when `index` equals the child
            // count. It is appended as a 20dp square.
            this.forEachIndexed { index, icon ->
                if (index >= findViewById<FrameLayout>(R.id.iconContainer).childCount) {
                    findViewById<FrameLayout>(R.id.iconContainer).addView(
                            ImageView(context),
                            CMUtil.dip2px(20f),
                            CMUtil.dip2px(20f)
                    )
                }
                (findViewById<FrameLayout>(R.id.iconContainer).getChildAt(index) as? ImageView)?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                        params.setMargins(index * CMUtil.dip2px(10f), 0, 0, 0)
                        // Reassigning the params is what makes the changed margin take effect in
                        // layout.
                        layoutParams = params
                    }
                    // Each avatar is loaded with a circular transform and a 1dp white border.
                    Glide.with(this@HomeV2PriceUpTipsView.context)
                            .load(ConfigUtil.getFileServerUrl(icon))
                            .transform(GlideCircleBorderTransform(CMUtil.dip2px(1f), Color.WHITE))
                            .into(this)
                }
            }
        }
    }
}
