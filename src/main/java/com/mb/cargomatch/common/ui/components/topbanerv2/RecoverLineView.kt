/*
 * Shows a restore prompt whose text comes from the banner data. Tapping the banner body sends
 * action 1001 to the callback and hides the view. Tapping the close area only hides it. Passing
 * null data to setData hides the view without changing anything else.
 */
package com.mb.cargomatch.common.ui.components.topbanerv2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mb.cargomatch.R
import com.mb.cargomatch.common.list.list.model.TopBannerV2
import com.mb.cargomatch.common.ui.components.TopBannerActionCallback

class RecoverLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mData: TopBannerV2? = null
    private var mCallback: TopBannerActionCallback? = null
    private var tvTitle: TextView? = null
    private var llClose: ConstraintLayout? = null
    private var pageName: String? = null

    init {
        inflate(context, R.layout.layout_recover_view, this)
        initView()
    }

    fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        llClose = findViewById(R.id.ll_close)
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setTopActionCallback(callback: TopBannerActionCallback?) {
        this.mCallback = callback
    }

    /**
     * A null argument returns early, so the previous data, text and click listeners stay in place.
     * The callback is read when a tap happens, so it can be set before or after this call.
     */
    fun setData(data: TopBannerV2?) {
        if (data == null) {
            visibility = GONE
            return
        }
        this.mData = data

        // When the text is null, the title keeps whatever it showed before.
        mData?.bannerInfo?.text?.let {
            tvTitle?.text = it
        }

        llClose?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                visibility = GONE
            }
        })

        // A tap on the close area is handled by its own listener and does not reach this one, so
        // closing never sends action 1001.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // 1001: restore action
                mCallback?.onAction(1001)
                visibility = GONE
            }
        })

        visibility = VISIBLE

    }

}
