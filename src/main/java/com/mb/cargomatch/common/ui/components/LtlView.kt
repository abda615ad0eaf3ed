/*
 * Shows an icon, title and action text for a TopBanner of type 10 and hides itself for anything
 * else. Each accepted setData call reapplies the content and replaces the click listeners on both
 * the action text and the whole view. It also sends one exposure event under "modeldriver" when a
 * page name is set. Either click opens the banner's jumpUrl through XRouter.
 */
package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.mb.cargomatch.base.component.mediumBold
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter

class LtlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pageName: String? = null
    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvAction: TextView? = null
    private var mData: CargoesWithRecommendsResponse.TopBanner? = null

    init {
        inflate(context, R.layout.layout_ltl_view, this)
        initView()
    }

    fun initView(){
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setData(data: CargoesWithRecommendsResponse.TopBanner?) {
        if (data?.type == 10) {
            mData = data
            data.bannerInfo?.imageUrl?.let {
                ImageLoader.with(context).load(it).into(ivIcon)
            }
            // mediumBold is applied only when text is present, and it is applied again on every
            // accepted call.
            mData?.bannerInfo?.text?.let {
                tvTitle?.text = it
                tvTitle?.let { it1 -> mediumBold(it1) }
            }
            mData?.bannerInfo?.buttonText?.let {
                tvAction?.text = it
                tvAction?.let { it1 -> mediumBold(it1) }
            }
            // A click on tvAction is handled by this listener, not by the one set on the view
            // below, so both carry the same navigation and tracking.
            tvAction?.setOnClickListener {
                mData?.bannerInfo?.jumpUrl?.let {
                    XRouter.resolve(context,it).start(context)
                    // The tap is tracked inside the jumpUrl branch, so without a jumpUrl neither
                    // navigation nor tracking happens.
                    pageName?.let { it1 ->
                        CMModuleHelper.getTracker().tap(it1,"modeldriver").region("Contents").track()
                    }
                }
            }
            // This covers clicks anywhere else on the row. It is set here rather than in initView,
            // so it exists only after the first accepted banner.
            this.setOnClickListener {
                mData?.bannerInfo?.jumpUrl?.let {
                    XRouter.resolve(context,it).start(context)
                    pageName?.let { it1 ->
                        CMModuleHelper.getTracker().tap(it1,"modeldriver").region("Contents").track()
                    }
                }
            }
            this.visibility = VISIBLE
            pageName?.let {
                CMModuleHelper.getTracker().exposure(it,"modeldriver").region("Contents").track()
            }
        }else{
            this.visibility = GONE
        }
    }
}
