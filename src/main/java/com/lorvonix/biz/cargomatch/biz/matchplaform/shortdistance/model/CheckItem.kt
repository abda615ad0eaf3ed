/*
 * One check entry with nullable fields and a string-keyed message map.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model

data class CheckItem(
    var name: String?,
    var hint: String?,
    var type: Int?,
    var message: Map<String, String>?
)
