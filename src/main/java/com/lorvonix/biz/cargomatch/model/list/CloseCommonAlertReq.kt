/*
 * Holds an optional scene string; unlike CloseAlertReq, it has no default and is not Serializable.
 */
package com.lorvonix.biz.cargomatch.model.list

data class CloseCommonAlertReq(var scene: String? = null)
