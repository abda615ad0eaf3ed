package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

/**
 * View type ids run from 100 to 129 without gaps. Each must stay unique, so a new type takes the
 * next free number.
 */
public interface ViewType {

    /**
     * Base value 100, used as the "no type" entry.
     */
    int TYPE_NULL = 100;

    //装卸信息
    int TYPE_BIZ_LOADING_INFO = 101;

    //货主信息
    int TYPE_BIZ_CONSIGNOR_INFO = 102;

    // 双 icon 文案
    int TYPE_COMMON_TWO_ICON_TEXT = 103;

    //key-value
    int TYPE_COMMON_KEY_VALUE = 104;

    //广告
    int TYPE_COMMON_ADVERTISEMENT = 105;

    //装卸 描述
    int TYPE_BIZ_LOADING_INFO_PRIVACY = 106;

    //通用文案
    int TYPE_COMMON_TEXT = 107;

    //多文案
    int TYPE_COMMON_ICON_CHECK_TEXTS = 108;

    //通用图片
    int TYPE_COMMON_IMAGE = 109;

    //通用带图文案
    int TYPE_COMMON_ICON_TEXT = 110;

    //广告半屏弹窗
    int TYPE_COMMON_DIALOG_ADVERTISEMENT = 111;

    //货源推荐
    int TYPE_BIZ_RECOMMEND_CARGO = 112;

    //报价倒计时组件
    int TYPE_BIZ_COUNT_DOWN = 113;

    //通用分割线
    int TYPE_COMMON_SPACE = 114;

    //单一文案组件
    int TYPE_SINGLE_TEXT = 115;

    // 顶部提示区域
    int TYPE_TOP_TIPS = 116;

    // 跑马灯提示
    int TYPE_HORSE = 117;

    // 拼车状态组件
    int TYPE_BIZ_SHORT_DISTANCE_STATUS = 118;

    // 拼车费用明细
    int TYPE_BIZ_SHORT_DISTANCE_EXPENSE = 119;

    // 带图片的倒计时组件
    int TYPE_BIZ_COUNT_DOWN_CHANGE_IMAGE = 120;

    // 报价卡组件
    int TYPE_BID_QUOTE_CARD = 121;

    //隐私图组件
    int TYPE_PRIVACY_IMAGE = 122;

    int TYPE_SLOGAN = 123;

    int TYPE_TIPS = 124;

    //拼车状态组件
    int TYPE_SHARE_TRUCK_STATUS = 125;

    //往返零担
    int TYPE_ROUND_TRIP = 126;

    //按钮组件
    int TYPE_IMAGE_BUTTON=127;

    //滚动文案组件
    int TYPE_SCROLLING_TEXT=128;

    //订阅线路
    int TYPE_SUBSCRIBE_ROUTE=129;
}
