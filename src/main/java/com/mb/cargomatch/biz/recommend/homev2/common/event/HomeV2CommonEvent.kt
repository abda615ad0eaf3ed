/*
 * Event object with a string type, taken from the constructor, and an optional JSON payload; the
 * companion holds one shared type string for a refresh with automatic upward slide.
 */
package com.mb.cargomatch.biz.recommend.homev2.common.event

import org.json.JSONObject

/**
 * 首页公共的发送事件
 */
class HomeV2CommonEvent(type: String) {

    companion object {

        /**
         * 刷新数据并自动上滑
         */
        var HOME_REFRESH_DATA_AND_AUTO_SLIDE_UP =
            "home_refresh_data_and_auto_slide_up"
            private set
    }

    var eventType: String = type
    var eventData: JSONObject? = null
}
