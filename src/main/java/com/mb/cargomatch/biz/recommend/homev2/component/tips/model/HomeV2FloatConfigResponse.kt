package com.mb.cargomatch.biz.recommend.homev2.component.tips.model

/** No floatConfig, or one without text, means there is no tip to show. */
class HomeV2FloatConfigResponse {
    val floatConfig: HomeV2FloatConfig? = null
}
