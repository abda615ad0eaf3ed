/*
 * Common contract: call init once, start and stop listening, and poll isLowSignal.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.signal

interface ISignalStatus {

    fun init()

    fun isLowSignal(): Boolean


    fun startListen()

    fun stopListen()
}
