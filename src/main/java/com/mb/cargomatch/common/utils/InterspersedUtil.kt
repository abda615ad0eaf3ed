/*
 * One flag shared by every caller in the process, true until a caller sets it.
 */
package com.mb.cargomatch.common.utils

/**
 * 交织货源开关：点击货源进详情时记下返回列表后是否插入相似货源
 */
object InterspersedUtil {
    var needCross: Boolean = true
}
