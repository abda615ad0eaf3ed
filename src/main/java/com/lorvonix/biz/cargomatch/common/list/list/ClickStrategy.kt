package com.lorvonix.biz.cargomatch.common.list.list

import android.content.Context
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CardVerifyRequest
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.biz.cargomatch.util.clickStrategy.*
import com.lorvonix.biz.cargomatch.util.listener.ListItemClickListener
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

/**
 * The check before a cargo card click goes on. The server is asked for the next rule after the one
 * of [checkClick]'s type; status 0 lets the click go on (action 10002), otherwise the response's
 * type picks the interrupt strategy, which asks for the next rule through doNextCheck.
 *
 * Types: 1 login, 2 authenticate, 3 living authentication, 4 dialog, 5 schema, 6 toast, 7 auction,
 * 8 priority, 9 accurate priority, 10 good recommend, 11 no cold countdown, 12 no countdown cold
 * user, 13 direct order, 14 tricycle. An unknown type goes on to the next rule.
 */
object ClickStrategy {

    private val strategies: Map<Int, InterruptStrategy> = mapOf(
        1 to LoginStrategy(),
        2 to AuthenticateStrategy(),
        3 to LivingAuthenticationStrategy(),
        4 to DialogStrategy(),
        5 to SchemaStrategy(),
        6 to ToastStrategy(),
        7 to AuctionStrategy(),
        8 to PriorityStrategy(),
        9 to AccuratePriorityStrategy(),
        10 to GoodRecommendStrategy(),
        11 to NoColdCountdownStrategy(),
        12 to NoCountdownColdUserStrategy(),
        13 to OrderDirectStrategy(),
        14 to TriCycleStrategy()
    )

    @JvmStatic
    @JvmOverloads
    fun checkClick(
        type: Int?,
        context: Context?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ClickCallback?,
        sceneType: Int? = null
    ) {
        val request = CardVerifyRequest().apply {
            this.type = type
            this.pageName = pageName
            this.sceneType = sceneType ?: 0
            if (mData != null) {
                cargoId = mData.cargoId
                tags = mData.tags
                prec = mData.pRec
                cargoFieldVersion = mData.cargoFieldVersion
            }
            ApiManager.getImpl(LocationService::class.java)
                ?.getLastSuccessLocation(PluginCargoContextUtil.get())?.let {
                    longitude = it.longitude
                    latitude = it.latitude
                }
        }
        CMModuleHelper.getNetwork().getService(CMApi::class.java).cargoCardVerify(request)
            .enqueue(ClickStrategyCheckClickCallback(pageName, callback, context, mData, sceneType, context))
    }

    @JvmStatic
    fun actStrategy(
        context: Context?,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String,
        callback: ActionCallback
    ) {
        val strategy = model?.let { strategies[it.type] }
        if (context == null || strategy == null) {
            callback.doNextCheck()
            return
        }
        strategy.action(context, model, mData, pageName, callback)
    }

    /**
     * Counts each strategy that a click went through.
     */
    @JvmStatic
    fun monitor(type: Int) {
        ListItemClickListener.track(type, "clickStrategy")
    }
}
