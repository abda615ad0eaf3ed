/*
 * Wraps the page-type payload that the skip-page request returns.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

data class GrabCardSkipPageResp(
    var data: PageType
)
