/*
 * Holds the guide options: a truck-length list, an insertion-ordered distance map, a skip flag
 * starting at -1, and text.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model

import java.util.LinkedHashMap

class NewUserModel {
    var recommendTruckLengths: List<String>? = null // 推荐车长
    var ventingDistances: LinkedHashMap<String, String>? = null // 推荐距离
    var showSkipButton: Int? = -1 // 是否展示跳过按钮
    var suspensionWindowText: String? = "" // 悬浮窗携带文案
}
