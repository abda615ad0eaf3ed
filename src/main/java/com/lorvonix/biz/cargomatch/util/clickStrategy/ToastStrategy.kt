/*
 * Shows a toast whose text comes from the response data, parsed into a ToastModel through the
 * data's string form.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.model.list.ToastModel
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.util.JsonUtils

class ToastStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240726)
        val toastModel: ToastModel? = model?.data?.takeIf {
            it != null
        }?.run {
            JsonUtils.fromJson<ToastModel>(toString(), ToastModel::class.java)
        }
        // The toast uses the context from PluginCargoContextUtil, not the one passed in. A missing
        // model or text shows nothing, and no callback is called either way.
        toastModel?.toast?.let {
            ToastUtil.newToast(PluginCargoContextUtil.get(), it)
        }
        AppMethodBeat.o(240726)
    }
}
