package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.lib.xavier.XRouter
import com.mb.cargomatch.R

/**
 * 加微信入口横幅（顶部横幅类型 7）：文案加按钮，点击打开 jumpUrl 后收起
 */
class WeChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pageName: String? = null
    private var mData: CargoesWithRecommendsResponse.TopBanner? = null
    private val tvTitle: TextView
    private val tvAction: TextView

    init {
        inflate(context, R.layout.layout_wechat_view, this)
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
        val open = OnClickListener {
            mData?.bannerInfo?.jumpUrl?.let {
                XRouter.resolve(context, it).start(context)
                visibility = GONE
            }
            pageName?.let { page ->
                CMModuleHelper.getTracker().tap(page, "Wechat_entrance").region("Resource").track()
            }
        }
        tvAction.setOnClickListener(open)
        setOnClickListener(open)
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setData(data: CargoesWithRecommendsResponse.TopBanner?) {
        if (data?.type != TYPE_WECHAT || data.bannerInfo == null) {
            visibility = GONE
            return
        }
        mData = data
        tvTitle.text = data.bannerInfo?.text
        tvAction.text = data.bannerInfo?.buttonText
        visibility = VISIBLE
        pageName?.let {
            CMModuleHelper.getTracker().exposure(it, "Wechat_entrance").region("Resource").track()
        }
    }

    companion object {
        private const val TYPE_WECHAT = 7
    }
}
