/*
 * Wraps one PageType under a data field to form the skip-page response.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

data class GrabCardSkipPageResp(
        var data: PageType,
)
