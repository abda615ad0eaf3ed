/*
 * Holds three int fields about fast-grab cards, and isUsedCard turns the hasUsedCard flag into a
 * boolean.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * 快速抢单信息
 */
public class FastDeliverInfo implements IGsonBean, Serializable {

    /**
     * 是否已经使用过卡片
     */
    public int hasUsedCard;

    /**
     * 查看他发送货源的增值
     */
    public int viewIncrement;

    /**
     * 联系货主增值
     */
    public int contactIncrement;

    /**
     * 司机是否使用过快速抢卡片
     *
     * @return
     */
    public boolean isUsedCard() {
        // Any positive value counts as used, and 0 or a negative value counts as unused.
        return hasUsedCard > 0;
    }

}
