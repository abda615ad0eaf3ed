/*
 * Handles business success of a line removal request by logging it and then refreshing the
 * subscribe view model.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.content.Context

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * 移除线路回调
 */
class UnscribeLineCallback(private val context: Context, bizContext: Context?) :
    YmmBizCallback<JsonResult<Any>>(bizContext) {
    /**
     * The payload is not read, so any business success logs this line and triggers a refresh.
     */
    override fun onBizSuccess(jsonResult: JsonResult<Any>) {
        Ymmlog.i("subscribe_hall", "SubscribePresenter-unscribeLine-onPostData")
        SubscribeViewModel.refresh(true)
    }
}
