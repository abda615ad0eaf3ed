package com.lorvonix.biz.cargomatch.common.list.list.model;

/**
 * @Description : <p>司机报道短收入</p>
 */
public class DriverShortIncomeBean {
    /**
     * Absent flags read as 0: not reached here, and not set for setTargetStatus.
     */
    public int targetAccomplishStatus  ;//司机是否达成目标的标识  0：司机未达成目标 1：司机已达成目标

    public String noTargetDes  ;//司机报到当日获取不到目标时的提示语

    public String targetAccomplishDes  ;//司机达成目标时的提示语

    public String targetNotAccomplishDes  ;//司机未达成目标时的提示语

    public int setTargetStatus;// 判断司机是否设定过目标  0：司机未设置  1：司机已设置

    public int orderNum;         //已接单数

    /**
     * Total income arrives as text, unlike the int targets.
     */
    public String incomeNum       ;//  总收入

    public int orderAim;               // 接单目标

    public int incomeAim;                         // 收入目标

    public String incomeDetailUrl;                // 收入明细链接
}
