/*
 * Handles the result of a line push change request for a cargoes activity, writing that activity's
 * fields and views directly. The shared BooleanRef picks the direction: true gives the sound-off
 * toast and pushSubscribe 0, false gives sound-on and 1. On success it posts
 * SubscribeLineRefreshEvent and stores a timestamp. On error it schedules
 * EnableLinePushDismissTask and resets the broadcast icon.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe

import android.content.Context
import android.os.Handler

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.tracker.service.tracker.ViewTracker
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.client.AppClientUtil

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

/**
 * 开启线路推送
 */
internal class EnableLinePushCallback(
    val activity: CargoesActivity,
    private val isPushSubscribe: Ref.BooleanRef,
    private val context: Context,
    callbackContext: Context
) : YmmBizCallback<JsonResult<*>>(callbackContext) {

    override fun onBizSuccess(jsonResult: JsonResult<*>) {
        val toastText: String = if (isPushSubscribe.element) {
            // The pop-up is shown only when nothing is stored for the current day under this
            // class-named key. The timestamp saved at the end of this method is what that check
            // later finds.
            val currentLine = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(javaClass.toString() + "SUBSCRIBE_LAST_SHOWN_TIME")
            if (currentLine == null) {
                activity.showPopWindow()
            }
            context.getString(R.string.toast_subscribe_push_sound_off)
        } else {
            activity.isClick = true
            context.getString(R.string.toast_subscribe_push_sound_on)
        }

        if (isPushSubscribe.element) {
            (CMModuleHelper.getTracker().tap(activity.PAGE_NAME, "voice_switch").param("is_open", 0) as ViewTracker).track()
        } else {
            (CMModuleHelper.getTracker().tap(activity.PAGE_NAME, "voice_switch").param("is_open", 1) as ViewTracker).track()
        }

        // The new state is written to the activity's line before the refresh event is posted, so
        // event handlers read the updated value.
        activity.mSubscribeLine.pushSubscribe = if (isPushSubscribe.element) 0 else 1
        EventBus.getDefault().post(
            SubscribeLineRefreshEvent(
                toastText
            )
        )

        //重置状态
        activity.isFail = false
        // Stores the AdjustTime value under the same key read above.
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(
            javaClass.toString() + "SUBSCRIBE_LAST_SHOWN_TIME",
            AdjustTime.get().toString()
        )
    }

    override fun onError(call: Call<JsonResult<*>>, error: ErrorInfo) {
        // Any pop-up still showing is closed 500 ms later by EnableLinePushDismissTask, on the
        // looper of the calling thread.
        Handler()
            .postDelayed(EnableLinePushDismissTask(this), 500)

        // The icon is reset to the broadcast image: orange inside the YMM app, blue otherwise.
        // isFail stays true until the next success clears it.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            activity.mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast)
        } else {
            activity.mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast)
        }
        activity.isFail = true
        // Base error handling runs only after the activity's state has been updated.
        super.onError(call, error)
    }
}
