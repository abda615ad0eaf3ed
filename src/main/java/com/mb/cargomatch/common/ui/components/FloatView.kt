/*
 * Shows a floating tip with text and an icon when an ApexCargoNoticeEvent arrives through
 * EventBus, but only if the attached RecyclerView is scrolled so its first fully visible item is
 * past position 0. The tip then hides itself after a per-event number of seconds. The owner must
 * pair onRegister and onUnRegister, and must call setView before events arrive, or the tip never
 * shows.
 */
package com.mb.cargomatch.common.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.subscribe.impl.event.ApexCargoNoticeEvent
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.serverconfig.config.ZeroCargoConfig
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.loader.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatView : RelativeLayout {

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    /**
     * The isRegistered checks make repeated register or unregister calls harmless instead of
     * failing inside EventBus.
     */
    fun onUnRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_float, this)
    }

    /**
     * Display duration in seconds; setContent and each accepted event overwrite it before the next
     * startCountDown.
     */
    private var mCountDownTime = 3

    private var mPageName = ""

    fun setPageName(name: String) {
        mPageName = name
    }

    private var mCountDownTimer: CountDownTimerUtils? = null
    /**
     * Positions above 0 show the tip, log an exposure and restart a full-length timer, with any
     * running timer cancelled first. Example: 5 seconds gives a 5000 ms timer ticking every 100 ms
     * with no tick work. Zero or −1 hides the tip and cancels the timer.
     */
    fun startCountDown(fristPosition: Int) {
        if (fristPosition > 0) {
            CMModuleHelper.getTracker().exposure(mPageName, "tip_dispatch").region("Contents")
                .track()
            visibility = View.VISIBLE

            mCountDownTimer?.cancel()
            mCountDownTimer = null
            mCountDownTimer = object : CountDownTimerUtils(mCountDownTime * 1000L, 100L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    visibility = View.GONE

                }
            }.start()

        } else {
            visibility = View.GONE
            mCountDownTimer?.cancel()
        }
    }

    private var mContext: Context = context
    private var mRecyclerView: RecyclerView? = null
    /**
     * The RecyclerView is used only to read the first fully visible position when an event
     * arrives.
     */
    fun setView(recycleview: RecyclerView) {

        this.mRecyclerView = recycleview

    }

    /**
     * Changes text and duration immediately but does not show the tip; only startCountDown does.
     */
    fun setContent(name: String, countDown: Int) {
        val contentView = findViewById<TextView>(R.id.content)
        contentView.text = name
        mCountDownTime = countDown
    }


    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun apexEvent(event: ApexCargoNoticeEvent) {
        // Only type 0 events whose bean carries a non-empty cargo list go on; anything else leaves
        // the tip unchanged.
        if (event.type != 0) return

        if (event.zeroGoodsBean == null) return

        if (CollectionUtil.isEmpty(event.zeroGoodsBean?.cargoList)) return

        val contentView = findViewById<TextView>(R.id.content)
        contentView.text = event.guideText
        mCountDownTime = event.guideTimeSeconds
        val icon = findViewById<ImageView?>(R.id.icon)
        if (icon != null) {
            ImageLoader.with(context).load(ZeroCargoConfig.getConfig()?.tipIcon)
                .into(icon)

        }
        // Stays −1, and so hides the tip, when no RecyclerView was set, its layout manager is not
        // a LinearLayoutManager, or no item is fully visible.
        var fistPosition = -1
        var layoutManager = mRecyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            fistPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        startCountDown(fistPosition)

    }


}
