/*
 * Loads the new-user guide page data and submits the guide form through CMApi, publishing the
 * results as LiveData for the screen to observe. Each call first runs loadStart() from
 * BaseViewModel. It then enqueues the request with a BizSafeCallback bound to the plugin context.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import androidx.lifecycle.MutableLiveData
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BaseResponse
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserGuideResponse
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserGuideSubmitReq
import com.lorvonix.biz_cargomatch.biz.mvvm.BaseViewModel
import com.lorvonix.biz_cargomatch.restapi.CMApi

class NewUserGuideViewModel : BaseViewModel() {
    val modelLiveData = MutableLiveData<NewUserGuideResponse>()
    val commitLiveData = MutableLiveData<Boolean>()

    fun requestData() {
        loadStart()
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .getNewUserGuidePageInfo(EmptyRq()).enqueue(object :
                BizSafeCallback<NewUserGuideResponse>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(data: NewUserGuideResponse?) {
                    // Unsuccessful or null responses leave modelLiveData untouched, so observers
                    // keep the previous value and get no update.
                    if (data?.isSuccess == true) {
                        modelLiveData.value = data
                    }
                }
            })
    }

    fun commit(request: NewUserGuideSubmitReq) {
        loadStart()
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .commitNewUserGuideInfo(request).enqueue(object :
                BizSafeCallback<BaseResponse>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(data: BaseResponse?) {
                    // Unlike requestData, each onBizSuccess posts a value here: false for a null
                    // or unsuccessful response, so observers can react to failure.
                    commitLiveData.value = data?.isSuccess == true
                }
            })
    }
}
