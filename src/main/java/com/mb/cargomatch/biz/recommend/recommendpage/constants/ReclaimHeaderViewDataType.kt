package com.mb.cargomatch.biz.recommend.recommendpage.constants

// What an item of the recommend page's head stands for, from the "type" of its data.
object ReclaimHeaderViewDataType {
    val LEFT_MESSAGE = 11
    val RIGHT_HISTORY = 12
    val LEFT_LISTEN_MESSAGE = 13
    val RIGHT_RECORD = 14
    val RIGHT_FOOT = 15
    val RIGHT_LIKE = 16
    val RIGHT_NEW_HELPER = 17
    val RIGHT_LISTEN_TAB_HISTORY = 18
    val LEFT_ACTIVITY = 19
}
