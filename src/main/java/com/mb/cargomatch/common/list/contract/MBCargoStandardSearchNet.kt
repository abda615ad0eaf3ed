package com.mb.cargomatch.common.list.contract

import android.content.Context
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.lorvonix.lib.network.core.CommonConfig
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import java.lang.ref.WeakReference

/**
 * One page request of a standard cargo list. The context is held weakly, so a request started
 * after the page is gone does nothing.
 */
abstract class MBCargoStandardSearchNet(
    protected var pageName: String?,
    context: Context?
) {
    protected var context: WeakReference<Context> = WeakReference(context)

    // Answers are read with the standard deserializer, so their rows become list elements.
    protected var mConfig: CommonConfig = CommonListHelper.getStandardCargoConfig()

    abstract fun doRequest(isRefresh: Boolean, param: ListParam?, callBack: StandardNetCallBack)

    interface StandardNetCallBack {
        fun onBizSuccess(response: MBCargoStandardResponse?)

        fun onError(call: Any?, error: ErrorInfo?)

        fun onComplete(call: Any?)

        fun onNetworkResponse(call: Call<MBCargoStandardResponse>?, response: Response<MBCargoStandardResponse>?) {
        }
    }
}
