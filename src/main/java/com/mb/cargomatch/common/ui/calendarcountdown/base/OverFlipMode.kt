package com.mb.cargomatch.common.ui.calendarcountdown.base

/**
 * 翻到首尾之外时的效果：GLOW 边缘发光，RUBBER_BAND 回弹
 */
enum class OverFlipMode {
    GLOW,
    RUBBER_BAND
}
