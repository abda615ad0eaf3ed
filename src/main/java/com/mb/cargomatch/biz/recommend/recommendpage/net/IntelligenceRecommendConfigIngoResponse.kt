package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.cargomatch.biz.recommend.recommendpage.config.data.IntelligenceConfigData
import com.mb.lib.network.response.IGsonBean

/**
 * The newer answer of the configuration call: its data is the whole IntelligenceConfigData. The
 * parts of that data are the nested configs of the older answer of the same name.
 */
class IntelligenceRecommendConfigIngoResponse : BaseResponse(), IGsonBean {
    var data: IntelligenceConfigData? = null
}
