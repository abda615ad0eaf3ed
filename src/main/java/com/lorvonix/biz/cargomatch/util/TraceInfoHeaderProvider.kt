/*
 * Holds the latest trace value and supplies it as an HTTP header named "info". The first updateTi
 * call registers this object with the network module under "trace". Later calls only replace the
 * value that createHeader reads.
 */
package com.lorvonix.biz.cargomatch.util

import android.text.TextUtils
import com.mb.lib.network.service.HttpHeader
import com.mb.lib.network.service.HttpHeaderProvider
import com.mb.lib.network.service.NetworkModuleService
import com.lorvonix.lib.componentcore.ApiManager

object TraceInfoHeaderProvider : HttpHeaderProvider {

    var registered = false
    var ti: String? = null

    fun updateTi(ti: String?) {
        this.ti = ti
        if (!registered) {
            (ApiManager.getImpl(
                NetworkModuleService::class.java
            ) as NetworkModuleService).addHttpHeaderProvider("trace", this)
            registered = true
        }
    }

    override fun createHeader(): HttpHeader? {
        // A null or empty value yields no header at all.
        return if (TextUtils.isEmpty(ti)) null else HttpHeader("info", ti)
    }
}
