/*
 * Response whose data flag defaults to 1, which its doc calls success, and data_2 reads it back.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.lorvonix.lib.commonbusiness.network.BaseResponse

class IntelligenceRecommendCollectionStatusResponse : BaseResponse() {
    /**
     * 推送详情页设置收藏状态 返回是否成功 0 失败 1 成功
     *
     */
    var data: Int = 1
    val data_2 get() = data

}
