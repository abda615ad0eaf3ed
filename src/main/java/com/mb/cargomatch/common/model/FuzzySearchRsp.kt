/*
 * Answer of a fuzzy place search: the places matching the keyword, or null when the answer has
 * none.
 */
package com.mb.cargomatch.common.model

class FuzzySearchRsp {
    var locations: List<FuzzyLocation>? = null
}
