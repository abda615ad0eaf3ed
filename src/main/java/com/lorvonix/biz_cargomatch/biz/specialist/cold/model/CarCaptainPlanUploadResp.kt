/*
 * Response to a plan upload, carrying only a nullable status text.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

class CarCaptainPlanUploadResp {
    var toast: String? = null                    //更新状态
}
