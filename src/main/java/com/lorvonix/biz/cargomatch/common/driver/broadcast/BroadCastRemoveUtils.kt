/*
 * Returns the index in list of a SubscribeMessage whose cargoId matches any SubscribeMessage in
 * pushedList, or -1 when nothing matches or either list is null or empty.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast

import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage

object BroadCastRemoveUtils {

    /**
     * 获取相同的订阅货源所在位置
     */
    fun getRemovePosition(pushedList: List<*>?, list: List<*>?): Int {
        var removePosition = -1
        if (list.isNullOrEmpty() || pushedList.isNullOrEmpty()) {
            return removePosition
        }
        pushedList.forEach {
            if (it is SubscribeMessage) {
                for (subIndex in list.indices) {
                    //如果订阅货源重复，则将旧的订阅货源的位置取出来。
                    if (list[subIndex] is SubscribeMessage
                            && it.cargoId == (list[subIndex] as SubscribeMessage).cargoId) {
                        // No early break, so the last match wins: pushed [cargoId 5] against list
                        // [X, 5, 5] returns 2.
                        removePosition = subIndex
                    }
                }
            }
        }
        return removePosition
    }
}
