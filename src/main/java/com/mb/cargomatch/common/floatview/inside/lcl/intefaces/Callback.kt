/*
 * A null page name means the entrance click is not tracked.
 */
package com.mb.cargomatch.common.floatview.inside.lcl.intefaces

/**
 * 悬浮入口向宿主询问当前页面名，用于埋点
 */
interface Callback {
    fun getPageName(): String?
}
