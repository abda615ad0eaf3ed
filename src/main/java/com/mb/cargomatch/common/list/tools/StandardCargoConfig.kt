package com.mb.cargomatch.common.list.tools

import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory
import com.lorvonix.lib.network.core.CommonConfig
import com.mb.cargomatch.common.utils.ConverterFactoryUtils
import retrofit2.Retrofit

/**
 * Config for standard search answers: the default base URL and call adapters, with the converter
 * that reads rows through MBStandardDeserializer.
 */
fun CommonListHelper.getStandardCargoConfig(): CommonConfig {
    val config = CommonConfig.getDefault().newConfig()
    val retrofit = config.retrofitBuilder().build()
    val builder = Retrofit.Builder().baseUrl(retrofit.baseUrl())
        .addCallAdapterFactory(YmmCallAdapterFactory())
    retrofit.callAdapterFactories().forEach {
        builder.addCallAdapterFactory(it)
    }
    builder.addConverterFactory(ConverterFactoryUtils.getMBStandardCargoFactory())
    config.setRetrofitBuilder(builder)
    return config
}
