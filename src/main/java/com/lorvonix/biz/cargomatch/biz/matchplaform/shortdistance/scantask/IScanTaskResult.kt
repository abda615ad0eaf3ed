/*
 * Callback the scan manager invokes when its scan sequence ends.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

interface IScanTaskResult {
    fun onComplete()
}
