/*
 * Response carrying an integer count in data, zero by default, which data_2 returns read-only.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.lorvonix.lib.commonbusiness.network.BaseResponse

class IntelligenceCollectCountResponse : BaseResponse() {
    var data = 0
    val data_2 get() = data

}
