/*
 * Binds a NewStyleEmptyAuthBean into a prompt card with a title, subtitle, image, action button
 * and optional tip line. Views are looked up once at construction through a scaled plugin context.
 * The same context is kept in mContext for image loading and routing. Tapping the button opens the
 * bean's buttonUrl and records a tap. Each bind with a page name records an exposure.
 */
package com.mb.cargomatch.common.list.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.model.list.NewStyleEmptyAuthBean
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter

class NewStyleEmptyAuthHolder(
    parent: ViewGroup,
    pageName: String?
) : RecyclerViewHolder<NewStyleEmptyAuthBean>(
    LayoutInflater.from(
        ScaleDisplayUtils.createKeepScaledPluginContext(
            parent.context,
            "com.solnorix.phantom.plugin.ymm.cargo"
        )
    )
        .inflate(R.layout.item_to_auth_new_style_empty, parent, false)
) {
    /**
     * Assigned before the init block runs, so it is available to anything called from initView.
     */
    var mPageName: String? = pageName
    private var mData: NewStyleEmptyAuthBean? = null

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var ivContent: ImageView? = null
    private var tvSubmit: TextView? = null
    private var tvTips: TextView? = null

    var mContext: Context

    init {
        mContext = ScaleDisplayUtils.createKeepScaledPluginContext(
            parent.context, "com.solnorix.phantom.plugin.ymm.cargo"
        )
        initView()
    }

    fun initView() {
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title)
        ivContent = itemView.findViewById(R.id.iv_content)
        tvSubmit = itemView.findViewById(R.id.btn_to_auth)
        tvTips = itemView.findViewById(R.id.tv_tips)
    }

    override fun setData(data: NewStyleEmptyAuthBean?) {
        super.setData(data)
        mData = data
        // A null bean is stored for getData but leaves the views unchanged.
        if (data == null) return
        data.title?.let {
            tvTitle?.text = it
        }
        data.subTitle?.let {
            tvSubTitle?.text = it
        }
        data.image?.let {
            // If loading fails, the bundled drawable is shown instead. A null image skips loading
            // and keeps the previous picture.
            ImageLoader.with(mContext).load(it)
                .errorPlaceHolder(R.drawable.ing_item_to_auth_new_style)
                .into(ivContent)
        }
        data.buttonText?.let {
            tvSubmit?.text = it
        }
        // A null tip leaves the tip view untouched. An empty tip hides the view, and any other
        // text, for example "Takes 1 minute", shows it.
        data.tip?.let {
            tvTips?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            tvTips?.text = it
        }
        // With no URL, no new click listener is attached, and the button's existing listener stays
        // as it was.
        data.buttonUrl?.let { url ->
            tvSubmit?.setOnClickListener {
                XRouter.resolve(mContext, url).start(mContext)
                mPageName?.let {
                    CMModuleHelper.getTracker()
                        .tap(it, "certification_guide")
                        .region("Contents").track()
                }
            }
        }
        // This exposure is sent on every bind, including rebinding the same bean.
        mPageName?.let {
            //埋点
            CMModuleHelper.getTracker()
                .exposure(it, "certification_guide")
                .region("Contents").track()
        }
    }

    override fun getData(): NewStyleEmptyAuthBean? {
        return mData
    }

}
