/*
 * Each V1 type carries the V2 type it is shown as.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.component.v1

import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View

/**
 * 非画中画（V1）悬浮框的展示类型；V1 悬浮框由 FloatV1ViewManager 通过 V2 悬浮窗展示
 */
class FloatV1View {
    enum class ShowType(val v2Type: FloatV2View.ShowType) {
        LISTEN(FloatV2View.ShowType.LISTEN),
        RECOMMEND(FloatV2View.ShowType.RECOMMEND),
        /**
         * Shown as plain RECOMMEND, so the V2 window cannot tell the two apart.
         */
        RECOMMEND_SELECTION(FloatV2View.ShowType.RECOMMEND),
        SUBSCRIBE(FloatV2View.ShowType.SUBSCRIBE)
    }
}
