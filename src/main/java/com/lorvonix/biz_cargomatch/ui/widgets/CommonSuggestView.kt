/*
 * Banner view for a TopBanner of type 1 with a title, an action text and a delete icon, switching
 * between closed and open states. isOpen tracks the state: closed shows bannerInfo.text, "去使用" and
 * the delete icon; open shows quitText, "退出" and hides the icon. setData sets the state from
 * isInCarpool without firing the callback, while taps change it and report ACTION_OPEN,
 * ACTION_CLOSE or ACTION_DELETE through the callback from setActionCallBack. Every visibility
 * change tells NewUserGuideUtil whether the banner is on screen while closed.
 */
package com.lorvonix.biz_cargomatch.ui.widgets

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.TopBanner
import com.lorvonix.biz_cargomatch.R

class CommonSuggestView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives one of the ACTION_ constants and the current banner, which is null until setData
     * accepts one.
     */
    interface ActionCallBack {
        fun onAction(actionType: Int, data: TopBanner?)
    }

    private var mActionCallBack: ActionCallBack? = null
    private var mData: TopBanner? = null
    private var tvTitle: TextView? = null
    private var tvAction: TextView? = null
    private var ivDel: ImageView? = null
    private var isOpen = false
    private var pageName: String? = null

    companion object {
        const val ACTION_DELETE = 1001
        const val ACTION_OPEN = 1002
        const val ACTION_CLOSE = 1003
    }

    /**
     * isOpen is declared above this block, so it is already initialised when initView's visibility
     * change reaches the override.
     */
    init {
        inflate(context, R.layout.layout_common_suggest_view, this)
        initView()
    }

    fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
        tvAction?.text = "去使用"
        ivDel = findViewById(R.id.iv_delete)
        ivDel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only reports the delete; hiding the banner is up to the callback holder.
                mActionCallBack?.onAction(ACTION_DELETE, mData)
            }
        })
        tvAction?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A null text or quitText leaves the previous title in place while the label and
                // icon still switch.
                if (isOpen) {
                    isOpen = false
                    mData?.bannerInfo?.text?.let {
                        tvTitle?.text = Html.fromHtml(it)
                    }
                    tvAction?.text = "去使用"
                    ivDel?.visibility = VISIBLE
                    mActionCallBack?.onAction(ACTION_CLOSE, mData)
                } else {
                    isOpen = true
                    mData?.bannerInfo?.quitText?.let {
                        tvTitle?.text = Html.fromHtml(it)
                    }
                    tvAction?.text = "退出"
                    ivDel?.visibility = GONE
                    mActionCallBack?.onAction(ACTION_OPEN, mData)
                }
            }
        })
        // Tapping the body only opens; when already open it does nothing, so closing needs the
        // action text.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isOpen) {
                    isOpen = true
                    mData?.bannerInfo?.quitText?.let {
                        tvTitle?.text = Html.fromHtml(it)
                    }
                    tvAction?.text = "退出"
                    ivDel?.visibility = GONE
                    mActionCallBack?.onAction(ACTION_OPEN, mData)
                }
            }
        })
        // Starts hidden until setData accepts a banner; this goes through the override, so the
        // guide is notified too.
        visibility = View.GONE
    }

    fun setActionCallBack(actionCallback: ActionCallBack) {
        this.mActionCallBack = actionCallback
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setData(data: TopBanner?, isInCarpool: Boolean) {
        // Null or non-1 types only hide the view; mData and isOpen keep their previous values.
        if (data == null || data.type != 1) {
            visibility = View.GONE
            return
        }
        this.mData = data
        // Set before the visibility change so the guide notification sees the new state;
        // isInCarpool true tells the guide false.
        isOpen = isInCarpool
        visibility = View.VISIBLE
        if (isInCarpool) {
            mData?.bannerInfo?.quitText?.let {
                tvTitle?.text = Html.fromHtml(it)
            }
            tvAction?.text = "退出"
            ivDel?.visibility = GONE
        } else {
            mData?.bannerInfo?.text?.let {
                tvTitle?.text = Html.fromHtml(it)
            }
            tvAction?.text = "去使用"
            ivDel?.visibility = VISIBLE
        }
    }

    /**
     * isShown is false while any ancestor is hidden or the view is detached, so the guide can get
     * false even for VISIBLE; open and close taps don't pass through here.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        NewUserGuideUtil.notifyShowShareTruckEntranceGuide(
            "share_truck_top_entrance",
            isShown && !isOpen
        )
    }
}
