package com.mb.cargomatch.biz.recommend.homev2.component.tips.model

/** A tip the server fills in: its text (html), button, icons and the page it opens. */
class HomeV2FloatConfig {
    var floatContent: String? = null
    var buttonText: String? = null
    var imageList: List<String>? = null
    var jumpUrl: String? = null
}
