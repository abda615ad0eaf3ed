package com.mb.cargomatch.biz.recommend.recommendpage.customview

/** A head entry that can show an unread count; null hides it. */
interface RedPointNumberView {
    fun setRedNumber(redNumber: Int?)
}
