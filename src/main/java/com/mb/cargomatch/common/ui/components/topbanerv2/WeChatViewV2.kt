/*
 * Shows an entrance banner with a title and an action button, both taken from the banner data.
 * Tapping either the button or the banner body opens the jump URL through XRouter and hides the
 * view. Each visible setData call records an exposure event, and each tap records a tap event.
 * Tracking only happens when a page name is set, so setPageName must come before setData for the
 * exposure to be recorded. The tap handler reads the page name when the tap happens.
 */
package com.mb.cargomatch.common.ui.components.topbanerv2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.TopBannerV2
import com.lorvonix.lib.xavier.XRouter

class WeChatViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mData: TopBannerV2? = null
    private var tvTitle: TextView? = null
    private var tvAction: TextView? = null
    private var pageName: String? = null

    init {
        inflate(context, R.layout.layout_wechat_view, this)
        initView()
    }

    fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    /**
     * Null data hides the view and returns early, which keeps the earlier data and listeners. Text
     * fields that are null in the data leave the current text on screen.
     */
    fun setData(data: TopBannerV2?) {
        if (data == null) {
            visibility = GONE
            return
        }
        this.mData = data

        mData?.bannerInfo?.text?.let {
            tvTitle?.text = it
        }

        mData?.bannerInfo?.buttonText?.let {
            tvAction?.text = it

        }
        // The button consumes its own taps, so the body listener below never fires for the same
        // tap. The view is hidden only when there is a jump URL. The tap is tracked even when the
        // URL is missing.
        tvAction?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mData?.bannerInfo?.jumpUrl?.let {
                    XRouter.resolve(context, it).start(context)
                    visibility = GONE
                }
                pageName?.let {
                    CMModuleHelper
                        .getTracker()
                        .tap(it, "Wechat_entrance")
                        .region("Resource")
                        .track()
                }
            }
        })

        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mData?.bannerInfo?.jumpUrl?.let {
                    XRouter.resolve(context, it).start(context)
                    visibility = GONE
                }
                pageName?.let {
                    CMModuleHelper
                        .getTracker()
                        .tap(it, "Wechat_entrance")
                        .region("Resource")
                        .track()
                }
            }
        })

        // This exposure is recorded on every non-null setData call, so calling setData again
        // records it again.
        visibility = VISIBLE
        pageName?.let {
            CMModuleHelper
                .getTracker()
                .exposure(it, "Wechat_entrance")
                .region("Resource")
                .track()
        }
    }

}
