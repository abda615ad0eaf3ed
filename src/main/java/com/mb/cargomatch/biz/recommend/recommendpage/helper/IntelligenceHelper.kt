/*
 * Parses a detail-page return event from JSON into a DetailReurnEventData, and holds an
 * isHistoryRequesting flag that nothing in this class reads.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.helper

import com.mb.cargomatch.biz.recommend.recommendpage.model.DetailReurnEventData
import org.json.JSONObject

class IntelligenceHelper {

    var isHistoryRequesting: Boolean = false

    /**
     * Returns data only for eventName "CARGO_DETAIL_STAY_TIME" with a "data" object; any other
     * name, a missing key or a thrown exception gives null.
     */
    fun analysisDetailReturnEvent(jsonObject: JSONObject): DetailReurnEventData? {
        try {
            if(jsonObject.has("eventName")){
                var eventName: String = jsonObject.getString("eventName")
                if(eventName == "CARGO_DETAIL_STAY_TIME"){
                    var jsonDetailData: JSONObject? = jsonObject.optJSONObject("data")
                    if(jsonDetailData != null){
                        var detailReurnEventData = DetailReurnEventData()
                        // optString and optLong fill missing fields with "" and 0 instead of
                        // throwing.
                        detailReurnEventData.cargoId = jsonDetailData.optString("cargoId")
                        detailReurnEventData.duration = jsonDetailData.optLong("duration")
                        detailReurnEventData.referPage = jsonDetailData.optString("referPage")
                        return detailReurnEventData
                    }else{
                        return null
                    }
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
