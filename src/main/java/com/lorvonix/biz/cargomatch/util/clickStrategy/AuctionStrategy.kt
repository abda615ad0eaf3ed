/*
 * Stops a click on an auction cargo that is not yet finished for driver clients by showing the
 * BlockWindow parsed from the response data; in every other case the chain continues.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context

import com.lorvonix.biz.cargomatch.common.list.list.model.BlockWindow
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.lib.common_service.AppInfoService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.JsonUtils

class AuctionStrategy : InterruptStrategy {
    override fun action(context: Context, model: CargoVerifyResponse?, mData: SubscribeMessage?, pageName: String?, callback: ActionCallback?) {
        // 拍卖订单拦截
        val data = model?.data
        // The data is turned into a string and parsed again as BlockWindow; null data gives no
        // window, so the click goes on.
        val blockWindow = if (data != null)
            JsonUtils.fromJson(data.toString(), BlockWindow::class.java) else null
        // The blocking branch never calls the callback, so the chain ends after blockAuctionCargo.
        if (isDriver() && blockWindow != null && !blockWindow.isBlockFinished) {
            blockWindow.blockAuctionCargo(context)
        } else {
            callback?.doNextCheck()
        }
    }

    // client type 7: driver app
    fun isDriver(): Boolean {
        return ApiManager.getImpl(AppInfoService::class.java).appClientType == 7
    }

}
