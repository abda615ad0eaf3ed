package com.mb.cargomatch.biz.recommend.recommendpage.model

/** The route shown in the search bar, sent with its exposure. */
class SearchViewInformationDataBean {
    var startCityCode: List<Int>? = null
    var endCityCode: List<Int>? = null
    var startCityName: List<String>? = null
    var endCityName: List<String>? = null
}
