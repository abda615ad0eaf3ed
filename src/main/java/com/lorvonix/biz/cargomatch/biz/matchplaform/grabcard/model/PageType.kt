/*
 * Holds one integer page type, which GrabCardSkipPageResp nests under its data field.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

data class PageType(
        var pageType: Int,
)
