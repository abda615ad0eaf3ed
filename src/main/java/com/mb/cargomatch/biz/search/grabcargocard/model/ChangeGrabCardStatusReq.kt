/*
 * Request model with one mutable, non-null Boolean success flag.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

public data class ChangeGrabCardStatusReq(
        // 是否成功
        var success: Boolean) {
}
