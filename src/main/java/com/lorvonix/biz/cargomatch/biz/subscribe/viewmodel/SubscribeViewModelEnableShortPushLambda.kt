/*
 * Handles the reply to a short-distance push switch request. On error code -15 it shows the
 * manager window with the server's message, or a fixed fallback text when the body has none. On
 * success it copies SubscribeViewModel.shortOrderCount into SubscribeBizHelper and posts an
 * EnablePushEvent marked as short push and not accurate.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeBizHelper
import com.lorvonix.biz.cargomatch.common.driver.broadcast.EnablePushEvent
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.log.statistics.Ymmlog
import org.greenrobot.eventbus.EventBus

internal class SubscribeViewModelEnableShortPushLambda(private val event: SubscribeHeaderHolder.PushShortSwitchEvent, private val enable: Boolean) : Function2<SubscribeModel.SubPushConfig?, ErrorInfo?, Unit> {
    override fun invoke(subPushConfigResponse: SubscribeModel.SubPushConfig?, errorInfo: ErrorInfo?) {
        AppMethodBeat.i(239822)
        // Errors with any code other than -15 are dropped silently, and no event is posted for
        // them.
        if (errorInfo != null) {
            // For code -15 the body comes from the error's raw response and is cast to
            // SubPushConfig. A non-empty errorMsg in it takes precedence over the built-in text.
            if (errorInfo.errorCode == -15 && errorInfo.response != null && errorInfo.response.body() != null) {
                val subPushConfig = errorInfo.response.body() as SubscribeModel.SubPushConfig?
                if (subPushConfig != null && !TextUtils.isEmpty(subPushConfig.errorMsg)) {
                    SubscribeViewModel.showManagerWindow(subPushConfig.errorMsg)
                } else {
                    SubscribeViewModel.showManagerWindow("由于您的责任取消订单过多，已经禁用您听单功能，将在2020-07-27解禁！")
                }
            }
        } else {
            val enablePushEvent = EnablePushEvent()
            enablePushEvent.status = enable
            enablePushEvent.shortPush = true
            enablePushEvent.isAccurate = false
            val count = SubscribeViewModel.shortOrderCount
            Ymmlog.i("subscribe_hall", "setMShortOrderCount:$count")
            // The count is stored before the event is posted, so subscribers reacting to the event
            // already see the new value.
            SubscribeBizHelper.mShortOrderCount = count
            EventBus.getDefault().post(enablePushEvent)
        }
        AppMethodBeat.o(239822)
    }
}
