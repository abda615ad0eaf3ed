/*
 * Shows a banner with a title and an action label, but only for a TopBanner of type 6 whose
 * bannerInfo text is non-empty; any other input hides the view. Call setPageName before setData,
 * because the exposure event here and the tap event in the click handler are sent only when
 * pageName is non-null. Tapping the action opens the banner's jumpUrl through XRouter.
 */
package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.lib.xavier.XRouter

class ListenOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pageName: String? = null
    private var tvTitle: TextView? = null
    private var tvAction: TextView? = null
    private var mData: CargoesWithRecommendsResponse.TopBanner? = null

    init {
        inflate(context, R.layout.layout_listen_order_view, this)
        initView()
    }

    fun initView(){
        tvTitle = findViewById(R.id.tv_title)
        tvAction = findViewById(R.id.tv_action)
        // This listener is set once, at construction, and reads mData only at click time. Before
        // any accepted setData, mData is null, so nothing opens, but the tap is still tracked with
        // count 0 if pageName is set.
        tvAction?.setOnClickListener {
            mData?.bannerInfo?.jumpUrl?.let {
                XRouter.resolve(context,it).start(context)
            }
            pageName?.let {
                CMModuleHelper.getTracker().tap(it,"guide_entrance").param("count",mData?.bannerInfo?.cargoCount?:0).region("Resource").track()
            }
        }
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setData(data: CargoesWithRecommendsResponse.TopBanner?) {
        // A null data gives a null type and falls through to GONE. So does a type 6 banner with
        // text "".
        if (data?.type == 6 && !data.bannerInfo?.text.isNullOrEmpty()) {
            mData = data
            data?.bannerInfo?.text?.let {
                tvTitle?.text = it
            }
            // If clickText is null, tvAction keeps its earlier text.
            mData?.bannerInfo?.clickText?.let {
                tvAction?.text = it
            }
            this.visibility = VISIBLE
            pageName?.let {
                CMModuleHelper.getTracker().exposure(it,"guide_entrance").param("count",mData?.bannerInfo?.cargoCount?:0).region("Resource").track()
            }
        }else{
            this.visibility = GONE
        }
    }
}
