/*
 * A tappable voice icon that starts speech recognition through a VoiceHelper created on first use.
 * When an option comes back, its start and end city codes and its truck lengths and types are
 * copied into a new IntelligenceVoiceBean for the listener. The listener may be null, and then
 * results are dropped. mPageName is handed to the helper on each start, so a change to it affects
 * the next recognition.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceHelper
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.model.IntelligenceVoiceBean

/**
 * The voice search button of the listen page. A spoken route is turned into city codes and truck
 * options and handed to the OnVoiceResultListener.
 */
class IntelligenceVoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Read on every setVoice call, so callers can overwrite it before the next start.
     */
    var mPageName: String = "trucora_listen_main_cargolist"
    private var mListener: OnVoiceResultListener? = null
    /**
     * Created on the first tap, so a view that is never tapped builds no helper. Later taps reuse
     * the same helper.
     */
    private val voiceHelper by lazy { VoiceHelper(context) }

    init {
        val icon = ImageView(context)
        icon.setImageResource(R.drawable.cargo_icon_voice)
        val size = CMUtil.dip2px(48f)
        addView(icon, LayoutParams(size, size, Gravity.CENTER))
        icon.setOnClickListener { setVoice() }
    }

    /** 0 shows the button; any other state hides it. */
    fun setVisiable(status: Int) {
        // Any non-zero status, such as 1, gives GONE, so the button also gives up its space in the
        // layout.
        visibility = if (status == 0) VISIBLE else GONE
    }

    fun setOnVoiceResultListener(listener: OnVoiceResultListener?) {
        mListener = listener
    }

    /** Starts listening; the recognised route reaches the listener. */
    fun setVoice() {
        // Each call hands the helper a fresh callback, sets the page name on the same chain and
        // then starts listening.
        voiceHelper.setVoiceToOptionCallback(object : VoiceHelper.OnVoiceToOptionCallback {
            override fun onStart() {
            }

            override fun onResult(option: VoiceToOptionModel.Option?) {
                // A null option ends here and the listener is not called.
                option ?: return
                val bean = IntelligenceVoiceBean()
                // A null code list is skipped, so the bean's list stays as the bean created it
                // instead of being replaced by null.
                option.getStartCodes()?.let { bean.startCodes.addAll(it) }
                option.getEndCodes()?.let { bean.endCodes.addAll(it) }
                // Truck lengths and types are copied as given, nulls included.
                bean.mTruckLength = option.truckLengths
                bean.mTruckType = option.truckTypeCodes
                // Without a listener the built bean is simply dropped.
                mListener?.onGetResult(bean)
            }
        }).setPageName(mPageName).startListen(true)
    }

    interface OnVoiceResultListener {
        fun onGetResult(bean: IntelligenceVoiceBean)
    }
}
