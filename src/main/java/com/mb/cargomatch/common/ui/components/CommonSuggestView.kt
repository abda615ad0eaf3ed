/*
 * Shows a one-line suggestion banner that switches between a closed state (main text, use button,
 * delete icon) and an open state (quit text, exit button, no delete icon), reporting each user
 * action to an ActionCallBack. setData decides whether the banner shows at all and seeds the open
 * state from isInCarpool. The clicks then toggle that state locally. Every visibility change also
 * reports to NewUserGuideUtil whether the entrance is on screen and not open.
 */
package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.mb.cargomatch.common.utils.NewUserGuideUtil

/**
 * 通用建议
 */
class CommonSuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * True while the open state is displayed; it is seeded by setData and flipped by the button
     * and body clicks, and setVisibility reads it.
     */
    private var isOpen = false;

    private var mData: CargoesWithRecommendsResponse.TopBanner? = null
    private var mActionCallBack: ActionCallBack? = null
    private var tvTitle: TextView? = null
    private var ivDel: ImageView? = null
    private var tvAction: TextView? = null

    /**
     * Action codes passed as actionType to ActionCallBack.onAction, always together with the
     * current banner data.
     */
    companion object {
        const val ACTION_DELETE = 1001;
        const val ACTION_OPEN = 1002;
        const val ACTION_CLOSE = 1003;
    }

    /**
     * Looks up the inflated children and wires the listeners, so it must run after inflation; the
     * listeners read mData and exitText only when clicked, so setData may come later.
     */
    fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
        tvAction?.text = "去使用"

        ivDel = findViewById(R.id.iv_delete)
        // Delete only reports to the callback; hiding or removing the banner is left to the
        // receiver.
        ivDel?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mActionCallBack?.onAction(ACTION_DELETE, mData)
            }
        })

        // The button toggles both ways; each branch swaps title, button text and delete icon
        // before notifying, so the callback sees the new isOpen state.
        tvAction?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (isOpen) {
                    isOpen = false;
                    mData?.bannerInfo?.text?.let { tvTitle?.text = Html.fromHtml(it) }
                    tvAction?.text = "去使用"
                    ivDel?.visibility = View.VISIBLE;
                    mActionCallBack?.onAction(ACTION_CLOSE, mData)

                } else {
                    isOpen = true;
                    mData?.bannerInfo?.quitText?.let { tvTitle?.text = Html.fromHtml(it) }
                    tvAction?.text = exitText
                    ivDel?.visibility = View.GONE;
                    mActionCallBack?.onAction(ACTION_OPEN, mData)
                }
            }

        })

        // A tap on the banner body can only open it; when already open the tap is ignored, so
        // closing needs the button.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (!isOpen) {
                    isOpen = true;
                    mData?.bannerInfo?.quitText?.let { tvTitle?.text = Html.fromHtml(it) }
                    tvAction?.text = exitText
                    ivDel?.visibility = View.GONE;
                    mActionCallBack?.onAction(ACTION_OPEN, mData)
                }
            }

        })

        // Stays hidden until setData receives a type 1 banner; this call already goes through the
        // overridden setVisibility.
        visibility = View.GONE;
    }

    init {
        inflate(context, R.layout.layout_common_suggest_view, this)
        initView()
    }

    fun setActionCallBack(actionCallback: ActionCallBack) {
        this.mActionCallBack = actionCallback
    }

    private var pageName: String? = null
    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    private var exitText: String = "退出"
    /**
     * Only a banner whose type is 1 is shown; null data or any other type hides the view and
     * leaves the previous mData in place.
     */
    fun setData(data: CargoesWithRecommendsResponse.TopBanner?, isInCarpool: Boolean) {
        if (data?.type == 1) {
            this.mData = data

            // isOpen is assigned before the view is made visible because the visibility setter
            // reads it; with isInCarpool true the guide is told the entrance is not visible.
            isOpen = isInCarpool;
            visibility = View.VISIBLE;

            // A banner without buttonText falls back to the default exit label, which the open
            // state then uses.
            exitText = this.mData?.bannerInfo?.buttonText ?: "退出"

            if (isInCarpool) {
                // A null quitText leaves whatever title is already displayed.
                if (mData?.bannerInfo?.quitText != null) {
                    tvTitle?.text = Html.fromHtml(this.mData?.bannerInfo?.quitText)
                }
                tvAction?.text = exitText
                ivDel?.visibility = View.GONE

            } else {
                if (mData?.bannerInfo?.text != null) {
                    tvTitle?.text = Html.fromHtml(this.mData?.bannerInfo?.text)
                }
                tvAction?.text = "去使用"
                ivDel?.visibility = View.VISIBLE
            }

        } else {
            visibility = View.GONE;
        }
    }

    /**
     * Each visibility change reports isShown && !isOpen, and isShown is false unless this view and
     * every ancestor are visible and attached to a window; toggling by click alone sends no
     * report.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        val isVisible = isShown && !isOpen
        NewUserGuideUtil.notifyShowShareTruckEntranceGuide(
            "share_truck_top_entrance",
            isVisible
        );
    }

    interface ActionCallBack {
        fun onAction(actionType: Int, data: CargoesWithRecommendsResponse.TopBanner?)
    }
}
