/*
 * Holds one nullable scene name used as a feedback query request.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.model

class BackTrackingFeedbackQueryRequest {
    var sceneName: String? = null
}
