/*
 * Holds a single mutable, non-null Boolean success flag as a data class.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

data class ChangeGrabCardStatusReq(
        var success: Boolean
)
