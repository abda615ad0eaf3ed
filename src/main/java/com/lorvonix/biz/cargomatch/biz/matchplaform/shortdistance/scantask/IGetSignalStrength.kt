/*
 * Reports whether the signal source behind an implementation is currently weak.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

interface IGetSignalStrength {
    fun isLowSignal() :Boolean
}
