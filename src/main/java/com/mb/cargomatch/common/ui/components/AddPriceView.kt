package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.xavier.XRouter

/**
 * 加价找车横幅（顶部横幅类型 8）：文案加按钮，点击打开 jumpUrl
 */
class AddPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pageName: String? = null
    private var mData: CargoesWithRecommendsResponse.TopBanner? = null
    private val tvTitle = TextView(context)
    private val tvAction = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(CMUtil.dip2px(12f), CMUtil.dip2px(8f), CMUtil.dip2px(12f), CMUtil.dip2px(8f))
        setBackgroundColor(Color.parseColor("#FFF7EF"))
        tvTitle.textSize = 14f
        tvTitle.setTextColor(Color.parseColor("#702B1A"))
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tvAction.textSize = 12f
        tvAction.setTextColor(Color.parseColor("#FF5B00"))
        addView(tvAction, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            mData?.bannerInfo?.jumpUrl?.let {
                XRouter.resolve(context, it).start(context)
            }
        }
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setData(data: CargoesWithRecommendsResponse.TopBanner?) {
        if (data?.type != TYPE_ADD_PRICE || data.bannerInfo == null) {
            visibility = GONE
            return
        }
        mData = data
        tvTitle.text = data.bannerInfo?.text?.let { Html.fromHtml(it) }
        tvAction.text = data.bannerInfo?.buttonText ?: data.bannerInfo?.clickText
        visibility = VISIBLE
    }

    companion object {
        private const val TYPE_ADD_PRICE = 8
    }
}
