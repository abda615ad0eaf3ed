/*
 * Contract for every row in the cargo lists. Each row reports a view type from the constants below
 * and carries a block title and index that group rows under a heading. ItemBlockTitle,
 * LittleCountHeader and NearbyShortDistanceHeader store both values. ItemHeaderCargoInfo and
 * MiniCardTogetherBean ignore the setters and return null and 0.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ListElement extends Loggable {

    /**
     * With SOURCE retention this marker is dropped at compile time; placed on getType it only
     * documents that the result is one of the TYPE_ constants, and nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ENUM_LIST_TYPE {
    }

    /**
     * Values are not assigned in declaration order and leave gaps, so read the whole list before
     * picking a number for a new type; ItemBlockEmpty reports 0 and ItemBlockTitle reports 1.
     */
    int TYPE_EMPTY_CURRENT_ITEM = 0;
    int TYPE_TITLE = 1;
    int TYPE_CARGO = 2;
    int TYPE_AD = 4;
    int TYPE_FONT_SCALE_CONFIG = 5;
    int TYPE_SUBSCRIBE_LINE = 8;
    int TYPE_SUBSCRIBE_LINE_EMPTY = 9;
    int TYPE_SUBSCRIBE_LINE_HEADER = 10;
    int TYPE_SUBSCRIBE_LINE_ADD = 11;
    int TYPE_RECOMMEND_SUBSCRIBE_LINE_HEADER = 12;
    int TYPE_RECOMMEND_SUBSCRIBE_LINE = 13;
    int TYPE_CARGO_LINE_GUIDE = 21;
    int TYPE_RECOMMEND_CARGO_HEADER_CARGO_INFO = 22;

    int TYPE_CARGO_BIG_FONT = 3;

    /**
     * 公司管理的货源列表
     */
    int TYPE_COMPANY_SUPERIOR_CARGO = 17;

    /**
     * 公司管理的货源列表 大字版
     */
    int TYPE_COMPANY_SUPERIOR_CARGO_BIG_FONT = 18;

    int TYPE_CARPOOL_GUIDE = 25;
    /**
     * 货源列表推荐
     */
    int TYPE_CARGOLIST_RECOMMEND = 26;
    int TYPE_CARGOLIST_ENTRANCE = 27;

    /**
     * 历史推送入口
     */
    int TYPE_PUSH_HISTORY_ENTRANCE = 30;
    int TYPE_BROADCAST_HISTORY_FOOTER = 31;  //已经没有更多广播了

    int TYPE_RECOMMEND_LINE = 34;  //推荐路线
    int TYPE_RECOMMEND_TITLE = 35; //偏右侧的标题，带图标；
    int TYPE_RECOMMEND_DETAIL_FOOTER = 36; //小灰标题，关联跳转优惠券，然后两个横条卡片。
    int TYPE_BROADCAST_RECORD = 37; //广播推荐记录
    int TYPE_SUBSCRIBE_LINE_ADD_NEW = 38; //EE线路新布局
    int TYPE_RECOMMEND_NEW_BROADCAST = 37;//广播样式

    /**
     * 动态化货源五期改造
     */
    int TYPE_PRICE_CARGO = 44;
    /**
     * 费市场V3方案前正常货运信息
     */
    int TYPE_PRICE_MYB_CARGO = 49;
    /**
     * V3方案修改后的货运信息
     */
    int TYPE_PRICE_NEW_CARGO = 45;
    /**
     * 市场改版货运信息
     */
    int TYPE_PRICE_NEW_GRAB_CARGO = 47;
    /**
     * 费市场模版item
     */
    int TYPE_TEMPLATE_DYNAMIC_ITEM = 46;
    /**
     * 市场货运列表
     */
    int TYPE_VEHICLE_CARGO = 43;

    int TYPE_CARGO_HALL_ADD_LINE_RECOMMEND = 50;

    int TYPE_RECOMMEND_NEW_BROADCAST_SHORT = 55;
    // 动态化广播推荐
    int TYPE_BROADCAST_RECORD_DYNAMIC = 51;
    int TYPE_BROADCAST_RECORD_DYNAMIC_SHORT_DISTANCE = 54;
    // 动态化货源推荐
    int TYPE_CARGO_RECORD_DYNAMIC = 52;
    // 快捷筛选
    int TYPE_FAST_FILTER = 53;

    // 货源大厅添加订阅
    int TYPE_CARGO_HALL_ADD_LINE_DRIVER_RIGHT = 62;

    // 捎脚路线EE相关
    int TYPE_SUBSCRIBE_CARPOOL_LINE = 63;

    // 偏好货源
    int TYPE_CONTRO_CARGO_LIST = 60;

    // 优先级配置样式
    int TYPE_CONTRO_CONSIGNOR_RECOMMEND_EMPTY = 61;

    // 就近短途
    int TYPE_NEARBY_SHORT_DISTANCE = 65;

    int TYPE_DYNAMIC_BROADCAST_NEARBY_SHORT_DISTANCE = 66;

    // 货源线路推荐路线事件埋点  预约推荐
    int TYPE_CARGO_LINE_RECOMMEND = 76;

    // 新建线路后的优先级配置样式
    int TYPE_CARGO_PRIORITY = 78;
    // 关注多单司机路线
    int TYPE_ATTENTION_CONSIGNOR = 77;

    int TYPE_LINE_REPORT_GUIDE = 82;
    /**
     * 货源列表精准优先
     */
    int TYPE_ACCURATE_PRIORITY = 79;
    /**
     * 新货源和订阅列表混排分组
     */
    int TYPE_NEW_CARGO_AND_SUBSCRIBE_LINE_GROUP = 80;

    // 重点货源广播
    int TYPE_ACCURATE_CARGO_BROADCAST = 67;

    // 优车线路管理EE实验
    int TYPE_SUBSCRIBE_RECOMMEND_LINE = 84;

    int TYPE_SUBSCRIBE_RECOMMEND_AROUND = 85;

    int TYPE_ACCURATE_ENTRANCE_CHANNEL = 81;

    /**
     * 货源列表使用的优车入口
     */
    int TYPE_TURCORE_FLOAT = 83;

    /**
     * 又拍列表没有更多优先货了
     */
    int TYPE_PRIORITY_NO_MORE = 75;

    /**
     * 又拍列表准送货源没有更多优先货了
     */
    int TYPE_ACCURATE_PRIORITY_NO_MORE = 86;

    // 广播历史记录
    int TYPE_LITTLE_COUNT_HEADER = 68;

    // 意向货源列表空态
    int TYPE_TRUCORA_INTENT_EMPTY = 71;

    // 优先从广播列表无更多优先货
    int TYPE_PRIORITY_INVITE_LIST_FOOTER = 74;

    // 又拍项目司机入口
    int TYPE_PROJECT_CARGO_DRIVER_ENTRANCE = 87;

    // 指定冷门线路冷门货源推荐
    int TYPE_CARGO_COLD_CAPTAIN = 88;

    //冷门货源推荐无货源置底推荐
    int TYPE_CARGO_COLD_CAPTAIN_EMPTY = 89;

    //置底推荐样式，无数据文案下方的推荐样式
    int TYPE_BACK_TRACK = 90;

    //货源列表新布局样式，当前只支持通知提醒的列表，定时推送
    int TYPE_SUBSCRIBE_RETURN_ROUTE = 91;

    //货源列表新布局无筛选结果推荐样式
    int TYPE_ALL_NEW_FILTER_EMPTY=91;

    int TYPE_MARKET_BANNER = 95;
    // 新广播记录
    int TYPE_NEW_HISTORY_RECORD = 96;
    // 拼车入口
    int TYPE_SHARE_TRUCK_ENTRANCE = 97;
    //货单并单相关 START
    //利润智能卡片推荐
    int TYPE_INTELLIGENCE_MINI_CARD_ALL = 100;

    //又拍行列表闲逛推荐Title
    int TYPE_WANDER_SINGLE_TITLE = 102;
    //又拍行列表闲逛推荐货源Item
    int TYPE_WANDER_CARGO_ITEM = 103;
    //置灰样式区分title
    int TYPE_COLD_RECOMMEND_TITLE = 99;
    //无数据推荐冷门货源列表
    int TYPE_CARGO_COLD_CARGO_LIST_EMPTY = 101;

    int TYPE_SUBSCRIBE_NEW_CARGO_RECOMMEND = 104;

    int TYPE_NEW_CARGO_RECOMMEND_BANNER = 105;
    // 货源大厅广播入口
    int TYPE_CARGO_HALL_COMPANY_CONSIGNMENT = 106;
    //货单并单相关 END


    String getBlockTitle();

    /**
     * Rows that keep no block title, such as ItemHeaderCargoInfo and MiniCardTogetherBean, make
     * this a no-op, so getBlockTitle still returns null after a call.
     */
    void setBlockTitle(String blockTitle);

    /**
     * Stored next to the block title; rows that keep no block return 0 whatever was set.
     */
    int getBlockTitleIndex();

    void setBlockTitleIndex(int blockTitleIndex);

    /**
     * Each implementation in these files returns one fixed constant regardless of its data; for
     * example, LittleCountHeader always returns TYPE_LITTLE_COUNT_HEADER (68).
     */
    @ListElement.ENUM_LIST_TYPE
    int getType();
}
