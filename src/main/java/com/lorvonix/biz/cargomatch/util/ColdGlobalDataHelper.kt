/*
 * Holds a process-wide, mutable, nullable truck id that starts at 0.
 */
package com.lorvonix.biz.cargomatch.util

object ColdGlobalDataHelper {

    var truckId: Long? = 0
}
