/*
 * Holds the data for one check row. status picks the indicator, resultCode picks the result icon
 * only when status is STATUS_RESULT, and needJump decides whether a tap is passed on to the
 * listener.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview

data class OrderScanItem(val type:Int,
                         val name:String,
                         var resultHint:String,
                         var status:Int,
                         var resultCode:Int,
                         var needJump:Boolean = false,
                         var jumpUri: String? ="",
                         var checkCode:Int = 0)
{
    companion object{
        const val STATUS_WAIT = 0
        const val STATUS_SCAN = 1
        const val STATUS_RESULT = 2

        const val RESULT_FAIL = 0
        const val RESULT_PASS = 1
        const val RESULT_NOTIFICATION = 2

        const val TYPE_NETWORK = 0
        const val TYPE_NOTIFICATION = 1
        const val TYPE_LOCATION = 2
    }
}
