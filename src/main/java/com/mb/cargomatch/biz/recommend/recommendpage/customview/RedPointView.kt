package com.mb.cargomatch.biz.recommend.recommendpage.customview

/** A head entry that can show a red dot. */
interface RedPointView {
    fun setRedPoint(show: Boolean)
}
