/*
 * Callback through which each scan action delivers its single OrderScanItem result.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.OrderScanItem

interface ScanActionResult {

    /**
     * 监听检测结果
     * @param result 检测结果项
     */
    fun onResult(result: OrderScanItem)
}
