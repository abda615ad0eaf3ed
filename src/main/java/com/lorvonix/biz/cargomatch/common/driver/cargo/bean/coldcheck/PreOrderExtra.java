/*
 * Holds extra, case-specific data for a PreOrderDialog: cargo and order IDs, jump URLs, sub-title
 * parts, images, notice text, punishment details and an optional secondDialog. freightType starts
 * at 8, not 0, so it keeps 8 when the object is built through its constructor and the field is not
 * set.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class PreOrderExtra implements IGsonBean {
    public String cargoId;
    //乙方、申请下单的车。订单创建成功返回
    public String orderId;
    public String consignOrderId;
    public String jumpUrl;
    public String subTilePre;
    public String subTileSuf;
    public String date;
    public int time;
    /**
     * An array, not a list, and null until set.
     */
    public PreOrderExtraImg[] imgList;
    public String buttonText;
    public String releaseDangerNotice;
    public boolean showClose;
    /**
     * Follow-up dialog, null until set.
     */
    public PreOrderSecondDialog secondDialog;
    //货源类型
    public int freightType = 8;
    //一期一方为乙方、申请下单的车队 nami 乙方为司机
    public String assertor;
    public String noticeJumpUrl;
    public String noticeText;
    /**违规等级(CN 是轻微违规，CV 是严重违规)*/
    public String punishLevel;
    /**通用处罚文案展示*commonPunishReason*/
    public String punishReason;
    /**异常 语音通话-重新编辑，车辆未绑定*/
    public String align;
}
