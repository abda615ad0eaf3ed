package com.mb.cargomatch.biz.recommend.homev2.util.animators

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The listen lists' animator: new rows fade in slowly, and a row refreshed in place is redrawn
 * without the cross-fade.
 */
class HomeV2FadeInAnimatorRecommendListen : DefaultItemAnimator() {
    init {
        addDuration = 500
        supportsChangeAnimations = false
    }
}
