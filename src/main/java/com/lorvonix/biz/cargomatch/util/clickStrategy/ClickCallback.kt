/*
 * Narrower callback that offers only the typed extra action, with no next-check step.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

interface ClickCallback {
    /**
     * 做其他额外操作，Type控制
     */
    fun extraAction(actionType: Int)
}
