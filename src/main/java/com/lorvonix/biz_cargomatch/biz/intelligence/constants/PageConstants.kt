package com.lorvonix.biz_cargomatch.biz.intelligence.constants

import com.lorvonix.biz.cargomatch.constant.ListPageNameConstant

/**
 * Page and scene names of the listening (intelligent recommend) pages. A scene name is what the
 * list request and the server's tabs call a second list.
 */
class PageConstants {
    companion object {
        val PAGE_NAME_FIND_GOODS = ListPageNameConstant.TRUCORA_LISTEN_HISTORY_CARGOLIST
        val PAGE_NAME_COLLECTION = ListPageNameConstant.TRUCORA_LISTEN_LIKE_CARGOLIST
        val PAGE_NAME_PUSH_HISTORY = ListPageNameConstant.TRUCORA_LISTEN_LISTEN_CARGOLIST

        val SCENE_NAME_FIND_GOOGS = "FIND_GOODS"
        val SCENE_NAME_COLLECTION = "COLLECTION"
        val NEW_SCENE_NAME_PUSH_HISTORY = "PUSH_HISTORY"
    }

    /**
     * Where the recommend page was opened from; its ordinal is the "source" sent with the page's
     * first cargo (2 is a list card, 4 a guide).
     */
    enum class SOURCE_VALUE {
        DEFAULT, PUSH, LIST, ROUTE_LINES, GUIDE
    }

    enum class SecondPageType {
        PAGE_PUSH_HISTORY_LIST
    }
}
