package com.lorvonix.biz.cargomatch.common.list.list.model;

/**
 * Unlike the neighbouring models, this class implements no bean or Serializable interface.
 */
public class CargoUserBoradcastInfo {

    //条件条件 0-关闭 1-打开
    public int switchStatus;

    //广播类型 0-不开启 1-每日重复 2-固定日期
    public int triggerType;

    //周期广播特有参数
    public String broadcastTime;
    public String broadcastText;

    //复杂广播特有参数
    public String broadcastFrequency; //广播频次 0-不循环，1-每周，2-每月
    public String weekDays; //广播周期
    public String solidDay; //固定开始日期
    public int startTime; //开始时间
    public int endTime; //结束时间

    /**
     * Only triggerType 2 counts as solid and only 1 as cycle. A value of 0 or any other value
     * makes both checks false.
     */
    public boolean isSolidType() {
        return triggerType == 2;
    }

    public boolean isCycleType() {
        return triggerType == 1;
    }
}
