package com.mb.cargomatch.common.switches.interfaces

interface BroadcastDataCallback<T> {
    fun onData(data: T?)
}
