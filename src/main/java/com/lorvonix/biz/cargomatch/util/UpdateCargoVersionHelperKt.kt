/*
 * Declares a file-private inline enqueue extension on Call that takes a BaseCallback.
 */
package com.lorvonix.biz.cargomatch.util

import com.mb.lib.network.core.BaseCallback
import com.mb.lib.network.core.Call

private inline fun <reified T> Call<T>.enqueue(baseCallback: BaseCallback<T>) {

}
