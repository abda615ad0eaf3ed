/*
 * Handles the reply to a notification-switch update. If a successful reply sets allowUpdate to
 * false, the switch goes back to !isOpen without a new request and any server toast is shown. If
 * allowUpdate is true or null, a ColdRefreshEvent is posted to EventBus. A reply without isSuccess
 * true changes nothing.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder

import android.content.Context

import com.mb.lib.network.core.BizSafeCallback
import com.lorvonix.biz.cargomatch.biz.specialist.cold.ColdRefreshEvent
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.UpdateSearchSwitchRsp
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil

import org.greenrobot.eventbus.EventBus

class ChangeSwitchCallback(
    private val holder: ColdCaptainHeaderHolder,
    private val isOpen: Boolean,
    context: Context
) : BizSafeCallback<UpdateSearchSwitchRsp>(context) {
    override fun onBizSuccess(data: UpdateSearchSwitchRsp?) {
        if (data?.isSuccess == true) {
            if (data.data?.allowUpdate == false) {
                holder.changeNotificationStatusWithoutRequestApi(!isOpen)
                data.data?.toast?.let {
                    ToastUtil.showToast(holder.mContext, it)
                }
            } else {
                EventBus.getDefault().post(ColdRefreshEvent())
            }
        }
    }
}
