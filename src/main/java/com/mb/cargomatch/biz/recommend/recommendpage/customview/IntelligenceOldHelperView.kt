/*
 * Shows a fixed title and a help button whose texts and jump target come from setData. Tapping the
 * button records a tracking event and routes to the current target URL.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderViewOldHelperDataBean
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.xavier.XRouter

class IntelligenceOldHelperView : LinearLayout {

    var mPageName: String = ""
    private var hasAlreadyUploadIntention = false

    constructor(context: Context?) : super(context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.intelligence_layout_old_helper_view, this, true)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.intelligence_layout_old_helper_view, this, true)
        initView()
    }

    private var mContext: Context? = null

    /**
     * Jump target used until setData supplies a non-null url.
     */
    private var mJumpUrl: String = "ymm://cargomatch/intelligence-recommend-intent-upload?isClient=1"

    private fun initView(){
        findViewById<TextView>(R.id.help_tv)?.setOnClickListener {
            CMModuleHelper.getTracker()
                .tap(mPageName, "cargo_assistant")
                .param(
                    "status",
                    if (hasAlreadyUploadIntention) 1 else 0
                ).region("navigation").track()

            // mJumpUrl is read at click time, so a later setData changes where the existing
            // listener routes.
            XRouter.resolve(mContext, mJumpUrl).start(mContext)
        }
    }

    fun setData(data: ReclaimHeaderViewOldHelperDataBean){
        data.url?.let{
            mJumpUrl = it
        }
        data.contentList?.let{
            // With fewer than two strings this returns from setData and leaves both texts as
            // inflated; the url update above has already been applied.
            if(it.size < 2) return
            findViewById<TextView>(R.id.title)?.text = it[0]
            findViewById<TextView>(R.id.help_tv)?.text = it[1]
        }
    }
}
