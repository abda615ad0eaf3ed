/*
 * Defines integer codes for cargo-matching popups and dialogs as compile-time constants in a
 * companion object, so callers read them as DialogPopupCodeConstant.NAME without an instance;
 * every value listed is a distinct six-digit number in the 2004xx range.
 */
package com.lorvonix.biz.cargomatch.constant

class DialogPopupCodeConstant {
    /**
     * Because these are const, their values are copied into calling code at compile time, so
     * changing one takes effect only where callers are recompiled.
     */
    companion object {
        /**
         * Nothing here stops two names from sharing a code, so a new entry must take a value not
         * already listed.
         */
        const val SUPPORT_LINE_POP_CODE = 200452

        /**
         * This value comes right after SUPPORT_LINE_POP_CODE, but the codes are not kept in
         * numeric order.
         */
        const val SUBSCRIBE_HALL_TEN_LINES_POP_CODE = 200453

        const val NOTIFICATION_POP_CODE = 200440

        /**
         * 订阅货源列表弹窗
         */
        const val MAIN_SEARCH_BASE_POP_CODE = 200436

        /**
         * 货源列表选择city弹窗（进入货源列表、解决订阅城市与历史城市重复)
         */
        const val CITY_CHOOSE_POP_CODE = 200405

        /**
         * 监听订单（用户未授权后台位置）
         */
        const val LISTEN_ORDER_NO_GPS_POPUPCODE = 200427

        /**
         * 监听订单（所有订阅都被取消了）
         */
        const val LISTEN_ORDER_NO_NOTICE_POPUPCODE = 200428

        /**
         * 监听订单（不需要监听组的聚合货源）
         */
        const val LISTEN_ORDER_NO_GOODS_POPUPCODE = 200429

        /**
         *监听订单（需要二次确认的、需要过滤组、高优监听组的聚合货源）
         */
        const val LISTEN_ORDER_FILTER_POPUPCODE = 200430

        const val USERFEED_ONEKM_POPUPCODE = 200408

        /**
         * 进入货源详情期间询价(包含询价、语音询价（含实时))
         */
        const val CARGOINFO_AUCTION_POPUPCODE = 200406

        /**
         * 语音询价开始或询价弹窗
         */
        const val VOICE_START_POPUPCODE = 200418

        /**
         * 语音询价失败弹窗
         */
        const val VOICE_FAILED_POPUPCODE = 200419

        /**
         * 短距亏货 - 货主端 - 划线价弹窗
         */
        const val SHORT_DISTANCE_CAR_SURE_POP_CODE = 200426

        const val CARGONOTIFY_CARGOINFO_POPUPCODE = 200401

        /**
         * 货源列表 -已筛选默认时间或日期
         */
        const val FILTRATE_POP_CODE = 200413

        /**
         * 货源列表 -点击时间
         */
        const val ORDER_POP_CODE = 200412

        /**
         * 货源列表 -始发地浮层
         */
        const val LIST_START_CITY_POPUPCODE = 200414

        /**
         * 货源列表 -目的地浮层
         */
        const val LIST_END_CITY_POPUPCODE = 200415

        /**
         * 货源列表 -排序
         */
        const val LIST_SORT_POPUPCODE = 200416

        /**
         * 货源列表 -筛选
         */
        const val LIST_FILTER_POPUPCODE = 200417

        /**
         * 精准优先弹窗
         */
        const val ACCURATE_PRIORITY_BASE_POP_CODE = 200439

        /**
         * 突发订单页面管理
         */
        const val AUCTION_INTERRUPT_POPUP_CODE = 200425
    }
}
