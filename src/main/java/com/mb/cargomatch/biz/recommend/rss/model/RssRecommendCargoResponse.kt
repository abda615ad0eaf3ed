/*
 * Wraps the recommended cargoes so that data holds the standard cargo response body.
 */
package com.mb.cargomatch.biz.recommend.rss.model

import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.cargomatch.common.list.list.model.MBCargoBaseStandardResponse

class RssRecommendCargoResponse : BaseResponse() {
    var data: MBCargoBaseStandardResponse? = null
}
