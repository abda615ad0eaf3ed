/*
 * Immutable value pairing a picture URL with its display text.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model

data class Privilege(val picUrl: String, val text: String)
