/*
 * Retrofit interface declaring POST endpoints for line subscription: adding, cancelling and
 * listing subscribed lines, toggling short-distance, line and general push, fetching recommended
 * and suggested lines, switching auto broadcast, and reading a cargo channel entrance config.
 * Eight methods send a string-keyed map as the JSON body, while the short-push and channel calls
 * send typed request objects. Each method returns a Call typed by its reply, which is either
 * wrapped in JsonResult or is a dedicated response class.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.api

import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ShortPushRequest
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.network.core.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscribeApi {

    /**
     * 订阅线路
     */
    @POST("/cargo-notify-app/subscribeGroup/add")
    fun subscribe(@Body param: Map<String, Any>): Call<JsonResult<SubscribeData?>>

    /**
     * 取消订阅线路
     */
    @POST("/cargo-notify-app/subscribeGroup/cancel")
    fun unsubscribeLine(@Body param: Map<String, Any>): Call<JsonResult<Any>>

    /**
     * 获取订阅线路列表
     */
    @POST("/cargo-notify-app/subscribeGroup/getSubscribe")
    fun getSubscribeList(@Body param: Map<String, Any>): Call<SubscribeModel.SubscribeLineResp>

    /**
     * 短途听单开关
     */
    @POST("/cargo-notify-app/shortDistance/changeListenOrderSwitch")
    fun enableShortPushNew(@Body request: ShortPushRequest): Call<SubscribeModel.SubPushConfig>

    /**
     * 线路推送开关
     */
    @POST("/cargo-notify-app/subscribeGroup/pushTrigger")
    fun enableLinePush(@Body param: Map<String, Any>): Call<JsonResult<Any>>

    /**
     * 设置订阅推送配置
     */
    @POST("/logistics/user/setsubpushconfig")
    fun enablePush(@Body param: Map<String, Any>): Call<SubscribeModel.SubPushConfig>

    /**
     * 线路订阅推荐列表
     */
    @POST("/ymm-info-app/subscribe/recommend")
    fun fetchRecommondLine(@Body param: Map<String, Any>): Call<RecommendLineResponse>

    /**
     * 线路广播开关
     */
    @POST("/cargo-notify-app/subscribeGroup/autoBroadcastSetting")
    fun switchBroadcastSetting(@Body param: Map<String, Any>): Call<JsonResult<Any>>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path instead of from the host root.
     */
    @POST(value = "ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig")
    fun getCargoChannel(@Body req: CargoChannelModel.CargoChannelRequest): Call<CargoChannelModel.CargoChannelResponse>

    /**
     * 添加推送线路列表
     */
    @POST(value = "/ymm-cargo-search-app/suggest/routeLines")
    fun getSubcribeLineAdd(@Body param: Map<String, Any>): Call<SubscribeLineAddResp>
}
