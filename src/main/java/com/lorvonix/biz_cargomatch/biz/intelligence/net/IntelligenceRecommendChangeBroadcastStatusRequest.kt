/*
 * Request body that reports a voice broadcast's type and status. Init copies both constructor
 * arguments into the nullable fields, so after construction neither field is null.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class IntelligenceRecommendChangeBroadcastStatusRequest(mVoiceStatus: Int, mVoiceType: Int) {
    /**
     * 播报类型[VoiceType 大类, 细类]
     *
     */
    var voiceType: Int? = null

    /**
     * 播报状态 1.播报成功 2.播报失败
     *
     */
    var voiceStatus: Int? = null

    init {
        voiceStatus = mVoiceStatus
        voiceType = mVoiceType
    }
}
