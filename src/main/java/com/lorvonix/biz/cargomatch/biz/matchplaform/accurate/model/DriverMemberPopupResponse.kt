package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model

/**
 * desc : 提示弹窗响应数据
 */
data class DriverMemberPopupResponse(val needShow: Boolean, val popContent: PopContent) {
}
