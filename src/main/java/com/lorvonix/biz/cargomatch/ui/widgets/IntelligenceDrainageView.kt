/*
 * Builds a one-line banner in code: a text that takes the remaining width, an outlined button with
 * a hand icon, and a close icon. `initData` decides visibility from the banner data. When the
 * banner qualifies, it records an exposure, fills both texts, and makes the whole view a link to
 * the banner's jump URL, recording a tap when used. The close icon hides the view and, after
 * `initData` has stored a page name, tells the server which entrance was closed. `pageName` is the
 * only state shared between `initData` and the close handler.
 */
package com.lorvonix.biz.cargomatch.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BaseResponse
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.model.CloseAlertReq
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.xavier.XRouter

class IntelligenceDrainageView @JvmOverloads constructor(
    private val mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(mContext, attributeSet, defStyle) {

    private var closeIv: ImageView
    private lateinit var leftTv: TextView
    private lateinit var btnTv: TextView
    /**
     * Null until `initData` accepts a banner; the close handler skips the server call while it is
     * null.
     */
    private var pageName: String? = null

    init {
        // When display scaling is on, children and drawables are created from a scaled plugin
        // context so their sizes follow the scale; otherwise the given context is used as is.
        var newCtx = if (ScaleDisplayUtils.isScaled()) ScaleDisplayUtils.createScaledPluginContextProxy(
            mContext,
            PluginUtil.getPackageName()
        ) else mContext;
        orientation = HORIZONTAL
        // Horizontal padding only; vertical size comes from the children, with the left text at
        // least 36dp tall.
        setPadding(CMUtil.dip2px(13.5f), 0, CMUtil.dip2px(13.5f), 0)
        gravity = Gravity.CENTER_VERTICAL
        background = newCtx.getDrawable(R.drawable.shape_gradient_fffaf5_to_fff7ef)


        leftTv = TextView(newCtx).apply {
            // Zero width with weight 1 makes the text fill whatever space the button and close
            // icon leave.
            layoutParams =
                LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1F
                }
            minHeight = CMUtil.dip2px(36f)
            gravity = Gravity.CENTER_VERTICAL
            textSize = 14f
            setPadding(0, CMUtil.dip2px(5f), 0, CMUtil.dip2px(5f))
            setTextColor(Color.parseColor("#702B1A"))
        }
        addView(leftTv)

        btnTv = TextView(newCtx).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, CMUtil.dip2px(24f)).apply {
                setMargins(CMUtil.dip2px(10f), 0, CMUtil.dip2px(10f), 0)
            }
            gravity = Gravity.CENTER_VERTICAL
            setPadding(CMUtil.dip2px(12f), 0, CMUtil.dip2px(12f), 0)
            // Transparent fill with a thin colored border, giving an outlined button look.
            background = DrawableUtil.getGradientDrawable(
                Color.parseColor("#00000000"),
                12,
                CMUtil.dip2px(1f),
                Color.parseColor("#99ff6100")
            )
            setTextColor(Color.parseColor("#FF5B00"))
            textSize = 12f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            // The icon is loaded from the child's resources, so it follows the scaled context when
            // one is used.
            val drawable =
                resources.getDrawable(R.drawable.icon_intelligence_orange_hand).apply {
                    // Explicit bounds are required because `setCompoundDrawables`, unlike the
                    // intrinsic-bounds variant, draws with the drawable's own bounds.
                    setBounds(0, 0, CMUtil.dip2px(10f), CMUtil.dip2px(13.5f))
                }
            setCompoundDrawables(drawable, null, null, null)
            compoundDrawablePadding = CMUtil.dip2px(5f)

        }
        addView(btnTv)

        closeIv = ImageView(newCtx).apply {
            layoutParams = LayoutParams(CMUtil.dip2px(20f), CMUtil.dip2px(20f))
            setImageResource(R.drawable.backtrack_del)
            setPadding(
                CMUtil.dip2px(1f),
                CMUtil.dip2px(1f),
                CMUtil.dip2px(1f),
                CMUtil.dip2px(1f)
            )
            // Closing hides the whole banner, not just the icon.
            this.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    this@IntelligenceDrainageView.visibility = GONE
                    if (pageName != null) {
                        // Only "cargolist" and "subscribe_cargolist" map to a close type; any
                        // other page name maps to "", which is sent as "unKnown".
                        var closeType = when (pageName) {
                            "cargolist" -> "priorGuideTodayCargoEntrance"
                            "subscribe_cargolist" -> "priorGuideDescribeCargoEntrance"
                            else -> ""
                        }
                        // The result is handled by a `SilentCallback` with no overrides, so its
                        // outcome does not affect the already-hidden view.
                        CMModuleHelper.getNetwork().getService(CMApi::class.java)
                            .closeAlert(CloseAlertReq(if (closeType.isNullOrEmpty()) "unKnown" else closeType))
                            .enqueue(object : SilentCallback<BaseResponse?>() {})
                    }
                }

            })
        }
        addView(closeIv)

    }

    fun getCloseIv(): ImageView {
        return closeIv
    }

    /**
     * Only the field changes; the icon added in `init` stays in the layout with its listener.
     */
    fun setCloseIv(mCloseIv: ImageView) {
        closeIv = mCloseIv
    }

    /**
     * Shows the banner only for type 3 data whose text, click text and jump URL are all non-empty;
     * any other input hides the view and leaves `pageName` and both texts unchanged.
     */
    fun initData(pageName: String, data: CargoesWithRecommendsResponse.TopBanner?) {
        if (data == null || data.bannerInfo == null || data.type != 3 || data.bannerInfo?.text.isNullOrEmpty() ||
            data.bannerInfo?.clickText.isNullOrEmpty() || data.bannerInfo?.jumpUrl.isNullOrEmpty()
        ) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        this.pageName = pageName
        // The exposure is recorded each time a qualifying banner is bound, before the texts are
        // filled.
        CMModuleHelper.getTracker().exposure(pageName, "homepage_banner").region("navigation")
            .track()
        // The banner text may carry HTML markup; the button text is set as plain text.
        leftTv.text = Html.fromHtml(data.bannerInfo?.text)
        btnTv.text = data.bannerInfo?.clickText

        // Each accepted call replaces the previous listener, so a click always opens the jump URL
        // of the latest data.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The banner hides itself before routing, so it does not stay on screen after the
                // jump.
                visibility = GONE
                XRouter.resolve(
                    this@IntelligenceDrainageView.context,
                    data.bannerInfo?.jumpUrl
                ).start(
                    this@IntelligenceDrainageView.context
                )
                CMModuleHelper.getTracker().tap(pageName, "homepage_banner").region("navigation")
                    .track()
            }
        })
    }

}
