package com.mb.cargomatch.common.switches.interfaces

interface BroadcastReportDataCallback<T> {
    fun onReportData(data: T?)
}
