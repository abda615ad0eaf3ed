/*
 * Runs paged list requests for an AOI detail page through the shared standard search service.
 * doRequest clears the paging state on refresh, sends the request built by the base class and
 * passes success, error and completion to the caller's callback. After a success it stores the
 * returned offset, total count and server info for the next page. The overrides supply the AOI
 * code as an extra parameter and a fixed source tag.
 */
package com.mb.cargomatch.biz.search.cityguidev2.network

import android.content.Context
import android.text.TextUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.mb.cargomatch.common.network.CMApi
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * @description:  Aoi详情页的接口请求
 */
class CityAoiListNet(pageName: String, context: Context) : MBCargoStandardCommonSearchNet(pageName, context) {
    override fun doRequest(
        isRefresh: Boolean, listParam: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pageName should not be null..")
        }
        // With no context, nothing is sent and the callback never fires.
        if (null == context.get()) {
            return
        }
        // The reset must come before buildStandardRequest so a refresh starts from offset zero.
        if (isRefresh) {
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
        }
        CMModuleHelper.getNetwork().getService(
            mConfig,
            CMApi::class.java
        )
            .getMcBffSearchHybrid(buildStandardRequest(isRefresh, listParam))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse?>(context.get()) {
                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    // The caller is notified before the paging fields change, so it still sees the
                    // old values; a null offset or total becomes 0.
                    callBack.onBizSuccess(response)
                    response?.data?.cargoData?.apply {
                        mOffSet = offset ?: 0
                        mTotalCount = totalCount ?: 0
                    }
                    // Server info is replaced only when present, so the previous value stays
                    // otherwise.
                    response?.data?.serverInfo?.apply {
                        mServerInfo = this
                    }

                }

                override fun onComplete(call: Call<MBCargoStandardResponse?>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }

                override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo) {
                    super.onError(call, error)
                    callBack.onError(call, error)
                }
            })
    }

    /**
     * 获取业务扩展透传参数
     */
    override fun getBizExtentedFieldMap(pListParam: ListParam?): Map<String, String>? {
        Ymmlog.i("getBizExtentedFieldMap-all", JsonUtils.toJson(pListParam))
        // If any link up to poiCode is null, !! throws. A poiCode of 0 returns null, and 123 gives
        // cityGuideAoiCode "123".
        if (pListParam?.filterSelectedData?.extraDataResult?.poiCode!! > 0) {
            val map: MutableMap<String, String> = HashMap()
            map["cityGuideAoiCode"] = pListParam.filterSelectedData?.extraDataResult!!.poiCode.toString()
            return map
        }
        return null
    }

    override fun useSpecialSource(): String {
        return "cityGuideAoiDetail"
    }

}
