package com.mb.cargomatch.biz.recommend.recommendhistory.helper

/** Told when the add-freight red dot of the history entrance shows or hides. */
interface AddFreightListener {
    fun updateRedDot(hasRedPoint: Boolean)

    /** The history page was opened, so the entrance's hint goes away. */
    fun dismissEntrance()
}
