/*
 * Declares three POST endpoints, for the countdown list, the listen list and the similar search,
 * each returning Call<MBCargoStandardResponse>. getCargoConfig builds a CommonConfig derived from
 * the default one: it keeps the same base URL and call adapters and adds the cargo standard
 * converter factory.
 */
package com.mb.cargomatch.biz.recommend.homev2.network

import com.mb.cargomatch.biz.recommend.homev2.model.model.HomeV2CountDownListRequest
import com.mb.cargomatch.biz.recommend.homev2.model.model.HomeV2ListRequest
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.utils.ConverterFactoryUtils
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.CommonConfig
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Desc：请求服务
 */
interface HomeV2Service {


    @POST("/smart-app/listenCargo/queryHomeListenCargoList")
    fun renderCountDownList(@Body param: HomeV2CountDownListRequest): Call<MBCargoStandardResponse>


    @POST("/smart-app/recommend/queryCargoList")
    fun renderListenList(@Body param: HomeV2ListRequest): Call<MBCargoStandardResponse>

    /**
     * 获取相似推荐列表数据
     */
    @POST("/mc-bff-search-hybrid/cargoes/search")
    fun renderSimilarList(@Body param: MBStandardRequest) : Call<MBCargoStandardResponse>


    companion object {

        // Adapter order matters because Retrofit uses the first factory that accepts a return
        // type. YmmCallAdapterFactory therefore takes precedence over every copied factory.
        fun getCargoConfig(): CommonConfig {
            val config = CommonConfig.getDefault().newConfig()
            // Built only to read the default builder's base URL and call adapter factories.
            val prevRetryBuilder = config.retrofitBuilder().build()
            val retrofitBuilder =
                Retrofit.Builder().baseUrl(prevRetryBuilder.baseUrl())
                    .addCallAdapterFactory(YmmCallAdapterFactory())
            prevRetryBuilder.callAdapterFactories().forEach {
                retrofitBuilder.addCallAdapterFactory(it)
            }
            // Converter factories from the default config are not carried over; only this one is
            // added.
            retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getMBStandardCargoFactory())

            config.setRetrofitBuilder(retrofitBuilder)
            return config
        }

    }
}
