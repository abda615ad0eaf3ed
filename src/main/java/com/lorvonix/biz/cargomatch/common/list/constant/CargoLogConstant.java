/*
 * String ids used in logging: a page name for the publishing tab of the cargo list, and element
 * names for rights information and for the consignor's find-a-vehicle button and its retention
 * dialog.
 */
package com.lorvonix.biz.cargomatch.common.list.constant;

public interface CargoLogConstant {
    /**
     * 页面标识： 货源列表-发布中
     */
    String PAGE_NAME_PUBLISHING = "publishing";
    /**
     * 黑板元素 发布的货源上的权益信息
     */
    String ELEMENT_BLACKBOARD_RIGHTS = "rights";
    /**
     * 黑板元素 发布货源的权益信息详情
     */
    String ELEMENT_BLACKBOARD_RIGHTS_DETAIL = "rights_detail";
    /**
     * 黑板元素 货主主动找车按钮
     */
    String ELEMENT_BLACKBOARD_0GOODS_LEAD_BUTTON = "0goods_lead_button";
    /**
     * 黑板元素 货主主动找车弹窗挽留
     */
    String ELEMENT_BLACKBOARD_0GOODS_LEAD_NOUN = "0goods_lead_noun";
}
