/*
 * Builds the call that posts a cargo push-list request and reads back paged cargo blocks. A
 * dedicated config is derived once from the default: its Retrofit keeps the default base URL and
 * call adapters, puts the Ymm adapter ahead of them and uses the cargo converter factory.
 * getPushListCall resolves Service against that config.
 */
package com.mb.cargomatch.biz.search.unionmessage.pushlist

import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.CommonConfig
import com.lorvonix.lib.network.core.ServiceManager
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

object UnionMessagePushListModel {

    fun getPushListCall(request: PushListRequest): Call<PushListResponse> {
        return ServiceManager.getService(cargoConfig, Service::class.java).getPushList(request)
    }

    private fun getCargoConfig(): CommonConfig {
        // Rebuild the default retrofit with the Ymm call adapter first and the cargo converter factory
        return CommonConfig.getDefault()
            .newConfig()
            .apply {
                // The default builder is built once only to read its base URL and call adapter
                // list for copying.
                val retrofit = retrofitBuilder().build()
                val retrofitBuilder = Retrofit.Builder()
                    .baseUrl(retrofit.baseUrl())
                    .addCallAdapterFactory(YmmCallAdapterFactory())
                // Retrofit asks call adapter factories in registration order, so the Ymm factory,
                // added before these copies, gets first claim on Call<PushListResponse>.
                for (factory in retrofit.callAdapterFactories()) {
                    retrofitBuilder.addCallAdapterFactory(factory)
                }
                // Default converter factories are not copied, so the cargo factory is the only
                // custom converter.
                retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory())
                setRetrofitBuilder(retrofitBuilder)
            }
    }

    /**
     * Initialized when the object loads, so every getPushListCall reuses this one config.
     */
    private val cargoConfig: CommonConfig = getCargoConfig()

    interface Service {
        @POST("/cargo-record-app/cargoRecord/pushList")
        fun getPushList(@Body request: PushListRequest): Call<PushListResponse>
    }

    data class PushListRequest(
        val pageType: String, val cargos: List<UnionMessagePushCargoEntity>,
        val location: Location?, val pageNo: Int,
        val firstPage: Boolean? = false, val extraCargos: List<UnionMessageExtraCargoEntity>? = null,
        val bizScenes: List<String> = listOf("aiCallCargo")
    ) : IGsonBean

    data class Location(var longitude: Double, var latitude: Double) : IGsonBean

    /**
     * data is nullable, so callers must handle a response without a payload.
     */
    data class PushListResponse(val data: PushListData?) : BaseResponse(), IGsonBean

    data class PushListData(
        val subscribeSwitch: Boolean,
        val recommendSwitch: Boolean,
        val totalCount: Int,
        val list: List<CargosBlock>?
    ) : IGsonBean
}
