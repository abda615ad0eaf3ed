/*
 * A data event holding one mutable success flag, and equality compares only that flag.
 */
package com.lorvonix.biz.cargomatch.model.event

data class PriorityDialogQuitEvent(var success: Boolean)
