package com.mb.cargomatch.biz.search.cityguide.model

/** One card of the city introduction: a title over its text; position 1 shows the text as a number. */
class CityIntroductionTexts {
    var title: String? = null
    var content: String? = null
    var position: Int = 0
}
