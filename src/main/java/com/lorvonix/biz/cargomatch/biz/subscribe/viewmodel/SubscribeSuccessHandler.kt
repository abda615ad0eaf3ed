/*
 * Reacts to a successful subscribe request by showing a success toast and then refreshing the
 * subscribe view model.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools

internal object SubscribeSuccessHandler : Function1<JsonResult<SubscribeData?>?,Unit>{
    /**
     * The result and its data are never read, so even a null result still shows the toast and
     * refreshes.
     */
    override fun invoke(result: JsonResult<SubscribeData?>?) {
        UiTools.showToast(SubscribeViewModel.getContext(), R.string.subscribe_success)
        SubscribeViewModel.refresh(true)
    }
}
