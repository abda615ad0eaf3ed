/*
 * Binds an EmptyAuthBean into a prompt card with a title, subtitle, image and action button. Views
 * are looked up once during construction. Tapping the button routes to the bean's buttonUrl and
 * records a tap. Each bind records an exposure when a page name is set. On the cargo list page a
 * close icon forwards taps to the listener given through setOnItemCloseListener.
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
import com.mb.cargomatch.common.model.list.EmptyAuthBean
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter

/**
 * The layout is inflated with a scaled plugin context built from the parent's context; mContext
 * holds a context made the same way and is used for image loading and routing.
 */
class EmptyAuthHolder(
    parent: ViewGroup,
    pageName: String?
) : RecyclerViewHolder<EmptyAuthBean>(
    LayoutInflater.from(
        ScaleDisplayUtils.createKeepScaledPluginContext(
            parent.context,
            "com.solnorix.phantom.plugin.ymm.cargo"
        )
    )
        .inflate(R.layout.item_to_auth_empty, parent, false)
) {
    /**
     * Declared before the init block, so it already holds the page name when initView checks it.
     */
    var mPageName: String? = pageName
    private var mData: EmptyAuthBean? = null

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var ivContent: ImageView? = null
    private var tvSubmit: TextView? = null
    private var ivClose: ImageView? = null
    var mContext: Context
    /**
     * Read only when the close icon is tapped, so a listener set after construction still takes
     * effect; until one is set, a tap does nothing.
     */
    private var mItemCloseListener: OnItemClickListener? = null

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
        ivClose = itemView.findViewById(R.id.iv_close)
        // The close button is only shown on the cargo list page
        if ("cargolist" == mPageName) {
            ivClose?.visibility = View.VISIBLE
            ivClose?.setOnClickListener {
                mItemCloseListener?.onClose()
            }
        } else {
            ivClose?.visibility = View.GONE
        }
    }

    override fun setData(data: EmptyAuthBean?) {
        super.setData(data)
        mData = data
        // A null bean is still stored for getData, but the views keep whatever they showed before.
        if (data == null) return
        data.title?.let {
            tvTitle?.text = it
        }
        data.subTitle?.let {
            tvSubTitle?.text = it
        }
        data.image?.let {
            ImageLoader.with(mContext).load(it).into(ivContent)
        }
        data.buttonText?.let {
            tvSubmit?.text = it
        }
        // Without a URL, no new click listener is attached to the button.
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
        // This runs on every bind, so binding the same item again records another exposure.
        mPageName?.let {
            //埋点
            CMModuleHelper.getTracker()
                .exposure(it, "certification_guide")
                .region("Contents").track()
        }
    }

    override fun getData(): EmptyAuthBean? {
        return mData
    }

    fun setOnItemCloseListener(onItemCloseListener: OnItemClickListener) {
        mItemCloseListener = onItemCloseListener
    }


    interface OnItemClickListener {
        fun onClose()
    }


}
