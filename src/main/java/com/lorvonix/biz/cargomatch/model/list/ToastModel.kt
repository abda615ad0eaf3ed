/*
 * Holds a single nullable toast text, which stays null until something assigns it.
 */
package com.lorvonix.biz.cargomatch.model.list

class ToastModel {
    var toast: String? = null
}
