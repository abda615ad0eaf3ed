/*
 * Strategies call this to continue the check chain or request extra actions.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

interface ActionCallback {
    /**
     * 做完所有check，或者要执行正常跳转详情时调用
     */
    fun doNextCheck()

    /**
     * 做其他额外操作，Type控制
     */
    fun extraAction(actionType: Int)
}
