/*
 * Binds a header row showing a plan title, load and unload descriptions, a countdown to the plan's
 * end, a notification switch and a limited tip bubble. setData fills the views and starts the
 * countdown. A user toggle sends an update request, and its ChangeSwitchCallback may reset the
 * switch through changeNotificationStatusWithoutRequestApi. Taps on the edit icon, the edit text
 * or the main container route to the edit page for mTruckId. setData and the detach listener share
 * the countdown timer, and the detach listener cancels it when the row leaves the window.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainHeaderBean
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.UpdateSearchSwitchReq
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.biz.cargomatch.util.ColdGlobalDataHelper
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.xavier.XRouter

class ColdCaptainHeaderHolder(parent: ViewGroup) : RecyclerViewHolder<ColdCaptainHeaderBean>(
    LayoutInflater.from(ScaleDisplayUtils.createKeepScaledPluginContext(parent.context, "com.solnorix.phantom.plugin.ymm.cargo")).inflate(R.layout.item_cold_captain_holder, parent, false)
), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * This is public so ChangeSwitchCallback can show its toast with it.
     */
    val mContext: Context = parent.context

    private var tvHeadTitle: TextView? = null
    private var tvLoad: TextView? = null
    private var tvUnLoad: TextView? = null
    private var tvDesc: TextView? = null
    private var ivEdit: ImageView? = null
    private var tvEdit: TextView? = null
    private var swHeadNotification: SwitchCompat? = null
    private var tvTimeHour: TextView? = null
    private var tvTimeMin: TextView? = null
    private var llMainInfo: LinearLayout? = null

    private var tvPopContent: TextView? = null
    private var mBubbleView: View? = null

    private val jumpUrl = "ymm://cargomatch/coldtruckeditplan?truckid="
    /**
     * The id is read once when the holder is built and is 0 when none is stored. It goes into the
     * switch request and is appended to jumpUrl.
     */
    private var mTruckId: Long = ColdGlobalDataHelper.truckId ?: 0L
    private var mCountDownTimer: CountDownTimerUtils? = null

    init {
        initView()
    }

    private fun initView() {
        tvHeadTitle = itemView.findViewById(R.id.head_title)
        tvLoad = itemView.findViewById(R.id.tv_load)
        tvUnLoad = itemView.findViewById(R.id.tv_unload)
        tvDesc = itemView.findViewById(R.id.text_desc)
        ivEdit = itemView.findViewById(R.id.iv_edit)
        tvEdit = itemView.findViewById(R.id.tv_edit)
        swHeadNotification = itemView.findViewById(R.id.head_notification)
        tvTimeHour = itemView.findViewById(R.id.tv_time_hour)
        tvTimeMin = itemView.findViewById(R.id.tv_time_min)
        llMainInfo = itemView.findViewById(R.id.container_main_information)

        ivEdit?.setOnClickListener(this)
        tvEdit?.setOnClickListener(this)
        llMainInfo?.setOnClickListener(this)
        swHeadNotification?.setOnCheckedChangeListener(this)

        // This stops the countdown once the row leaves the window, so ticks no longer write to a
        // detached row's text views.
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {}

            override fun onViewDetachedFromWindow(v: View) {
                mCountDownTimer?.cancel()
            }

        })
        mBubbleView = itemView.findViewById(R.id.bubble_view)
        tvPopContent = mBubbleView?.findViewById(R.id.tv_pop_content)
    }

    /**
     * The runnable is kept in one field so showPopupWindow can remove a pending dismissal before
     * it posts a new one.
     */
    private var delayTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            dismissPopupWindow()
        }
    }

    private fun showPopupWindow() {
        // The cast requires the bubble's layout params to be FrameLayout params. The top margin is
        // set to the switch's bottom edge so the bubble sits just below the switch. The bubble
        // hides after 5 seconds, and a repeat call restarts that delay instead of queuing a second
        // dismissal.
        val params: FrameLayout.LayoutParams = mBubbleView?.layoutParams as FrameLayout.LayoutParams
        params.topMargin = swHeadNotification!!.bottom
        mBubbleView?.layoutParams = params
        mBubbleView?.visibility = View.VISIBLE
        mBubbleView?.removeCallbacks(delayTimeRunnable)
        mBubbleView?.postDelayed(delayTimeRunnable, 5 * 1000)
    }

    private fun dismissPopupWindow() {
        mBubbleView?.visibility = View.GONE
    }


    /**
     * Programmatic updates through changeNotificationStatusWithoutRequestApi detach this listener
     * first, so only other changes reach changeSwitch and send a request.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (button?.id == R.id.head_notification) {
            CMModuleHelper.getTracker().tap("carcaptain_cargo", "on-off-button").track()
            swHeadNotification?.let {
                changeSwitch(it.isChecked)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_edit, R.id.iv_edit -> {
                CMModuleHelper.getTracker().tap("carcaptain_cargo", "revise").track()
                toEdit()
            }
            R.id.container_main_information -> toEdit()
        }
    }

    override fun getData(): ColdCaptainHeaderBean? {
        return null
    }


    override fun setData(data: ColdCaptainHeaderBean?) {
        super.setData(data)
        if (data == null) return
        data.searchPlanName?.let {
            tvHeadTitle?.text = it
        }
        data.startListDesc?.let {
            tvLoad?.text = it
        }
        data.endListDesc?.let {
            tvUnLoad?.text = it
        }

        data.weightAndVolumeDesc?.let {
            tvDesc?.text = it
        }
        // An openStatus of 0 means open, so it checks the switch and any other value clears it,
        // which mirrors the mapping in changeSwitch.
        data.openStatus?.let {
            changeNotificationStatusWithoutRequestApi(it == 0)
        }
        // The value is treated as remaining milliseconds: it is shown at once and then counted
        // down. For example, 5400000 shows 01 and 30.
        data.searchPlanEndTime?.let {
            val time = it.toLong()
            tvTimeHour?.text = getHour(time)
            tvTimeMin?.text = getMin(time)
            startCountDownTime(time)
        }
        data.showBubbleNum?.let {
            // Show the switch tip bubble at most showBubbleNum times per user
            val tipsAlreadyShowCount: Int? = CMStorageHelper.userStorage().get("cold_captain_switch_tips", 0)
            // The shown count is stored per user and incremented before display. With
            // showBubbleNum 3, the bubble appears on the first three binds that have text and then
            // stops.
            if (it > 0 && tipsAlreadyShowCount!! < it && !TextUtils.isEmpty(data.switchBubbleText)) {
                CMStorageHelper.userStorage().put("cold_captain_switch_tips", tipsAlreadyShowCount + 1)
                tvPopContent?.text = RichTextUtil.rich(data.switchBubbleText)
                // This is posted instead of called directly because showPopupWindow reads the
                // switch's bottom, which stays 0 until the switch is laid out.
                mBubbleView?.postDelayed({ showPopupWindow() }, 50)
            }
        }
    }

    /**
     * The switch is set with its listener removed, so no request follows. setData uses this, and
     * so does ChangeSwitchCallback to undo a rejected toggle.
     */
    fun changeNotificationStatusWithoutRequestApi(openStatus: Boolean) {
        swHeadNotification?.setOnCheckedChangeListener(null)
        swHeadNotification?.isChecked = openStatus
        swHeadNotification?.setOnCheckedChangeListener(this)
    }

    /**
     * Any timer from an earlier bind is cancelled first, so one row never has two timers updating
     * its text.
     */
    private fun startCountDownTime(allTime: Long) {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mCountDownTimer = object : CountDownTimerUtils(allTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvTimeHour?.text = getHour(millisUntilFinished)
                tvTimeMin?.text = getMin(millisUntilFinished)
            }

            // Here the switch is set with the listener still attached, so onCheckedChanged runs
            // for this change as well.
            override fun onFinish() {
                tvTimeHour?.text = "00"
                tvTimeMin?.text = "00"
                swHeadNotification?.isChecked = false
            }
        }.start()
    }

    /**
     * Whole hours are counted with no wrap at 24. For example, 3 hours gives 03 and 120 hours
     * stays 120.
     */
    private fun getHour(allTime: Long): String {
        val hh: Long = allTime / (1000 * 60 * 60)
        var hourCount = hh.toString()
        if (hourCount.length <= 2) {
            hourCount = autoGenericCode(hourCount)
        }
        return hourCount
    }

    /**
     * This gives minutes within the current hour: 5400000 ms is 5400 s, 5400 % 3600 is 1800, and
     * 1800 / 60 is 30.
     */
    private fun getMin(allTime: Long): String {
        val mm: Long = (allTime / 1000 % 3600) / 60
        return autoGenericCode(mm.toString())
    }

    /**
     * The digits are parsed back to an Int and padded to two places. Here the input always comes
     * from a Long's toString.
     */
    private fun autoGenericCode(code: String): String {
        return String.format("%02d", Integer.parseInt(code))
    }

    /**
     * Checked maps to openStatus 0 and unchecked to 1. The callback receives isChecked so it knows
     * the state to revert from if the server refuses.
     */
    private fun changeSwitch(isChecked: Boolean) {
        val openStatus = if (isChecked) 0 else 1
        val updateSearchSwitchReq = UpdateSearchSwitchReq(mTruckId, openStatus)
        val api = CMModuleHelper.getNetwork().getService(CMApi::class.java)
        api.updateSearchSwitch(updateSearchSwitchReq).enqueue(ChangeSwitchCallback(this, isChecked, mContext))
    }

    /**
     * The route is jumpUrl followed by the truck id, which is 0 when no id was stored.
     */
    private fun toEdit() {
        XRouter.resolve(mContext, jumpUrl + mTruckId).start(mContext)
    }
}
