/*
 * Holds the integer page code carried inside the skip-page response.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

data class PageType(
    var pageType: Int
)
