/*
 * Holds three integer scroll-style values, 0 to 2, none reassignable from outside.
 */
package com.mb.cargomatch.biz.recommend.homev2.common

object HomeV2ScrollStyle {
    val style_first = 0
    var style_second = 1
        private set
    var style_third = 2
        private set
}
