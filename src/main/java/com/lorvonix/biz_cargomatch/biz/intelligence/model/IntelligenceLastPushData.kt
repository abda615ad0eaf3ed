/*
 * Holds the city names, truck length and type, jump URL and cargo ID of the last intelligence
 * push. It converts them into a NewIntelligencePush receive event that carries its content in a
 * nested object.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.model

import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush

class IntelligenceLastPushData {
    var startCityName: String? = null
    var endCityName: String? = null
    var truckLengthAndType: String? = null
    var jumpUrl: String? = null
    var cargoId: String? = null

    fun transferToPushEvent(): NewIntelligencePush.IntelligencePushReceiveEvent {
        val mIntelligencePushRecEvent = NewIntelligencePush.IntelligencePushReceiveEvent()
        mIntelligencePushRecEvent.jumpUrl = jumpUrl
        // The event always gets the fixed push ID "-1", since this data has no push ID field of
        // its own.
        mIntelligencePushRecEvent.pushId = "-1"
        val mIntelligencePushContent = NewIntelligencePush.IntelligencePushContent()
        mIntelligencePushContent.startCityName = startCityName
        mIntelligencePushContent.endCityName = endCityName
        mIntelligencePushContent.truckLengthAndType = truckLengthAndType
        mIntelligencePushContent.cargoId = cargoId
        mIntelligencePushRecEvent.pushContent = mIntelligencePushContent
        return mIntelligencePushRecEvent
    }
}
