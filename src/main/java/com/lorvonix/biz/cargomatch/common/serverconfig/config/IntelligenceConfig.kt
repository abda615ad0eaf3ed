/*
 * Config carrying one hitGray flag, read through getConfig, which looks up config id 54010 from
 * the module config helper.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper

class IntelligenceConfig(

    var hitGray: Boolean,

    ) : Config() {
    companion object{
        fun getConfig(): IntelligenceConfig {
            AppMethodBeat.i(240071)
            // When the lookup yields null, a new config with hitGray set to true is returned.
            val config =
                CMModuleHelper.getConfigHelper().getConfig(54010) as IntelligenceConfig?
                    ?: IntelligenceConfig(true)
            AppMethodBeat.o(240071)
            return config
        }
    }
}
