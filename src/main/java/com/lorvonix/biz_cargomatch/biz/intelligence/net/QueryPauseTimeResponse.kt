/*
 * Holds the broadcast pause choices: the old flat duration list, the new list split into day and
 * hour entries with a title, and isNewConfig.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class QueryPauseTimeResponse {
    class NewPauseItemList {
        var dayTimeList: MutableList<NewItemBean>? = mutableListOf()
        var hourTimeList: MutableList<NewItemBean>? = mutableListOf()
        var title: String? = "下次播报开启时间"
    }

    class NewItemBean {
        var code: Int? = 0
        var name: String? = ""
        var isShowHourTime = true
    }

    var oldPauseDurationList: MutableList<IntelligenceRecommendConfigIngoResponse.ItemContent>? =
        mutableListOf()
    /**
     * Starts null, unlike the lists above, which start empty.
     */
    var newPauseDurationList: NewPauseItemList? = null
    var isNewConfig: Boolean = false
}
