/*
 * Declares a file-private Call.enqueue extension with an empty body.
 */
@file:JvmName("CargoCountDownTimeHelperKt")

package com.lorvonix.biz.cargomatch.util

import com.mb.lib.network.core.BaseCallback
import com.mb.lib.network.core.Call

private fun <T> Call<T>.enqueue(baseCallback: BaseCallback<T>) {
}
