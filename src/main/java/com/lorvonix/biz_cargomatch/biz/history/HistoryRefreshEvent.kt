/*
 * Event posted to make the history list reload, optionally scrolling first.
 */
package com.lorvonix.biz_cargomatch.biz.history

class HistoryRefreshEvent {
    /**
     * 1 先滚动到列表顶部再刷新
     */
    var optionType = 0
}
