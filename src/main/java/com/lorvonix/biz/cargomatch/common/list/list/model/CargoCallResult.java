/*
 * Mutable result of a call attempt: the phone number, flags for main number, new consignor and
 * click, a ready-to-call time, and a log builder carried with the result.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

/**
 * 拨打电话--返回结果
 */
public class CargoCallResult {
    private String phoneNum;
    private boolean isMainNum;
    private boolean isNewConsignor;
    private long readyToCallTime;
    private boolean isClickCall;
    /**
     * Holds a CommonLogBuilder reference alongside the result, with nothing built or sent inside
     * this class.
     */
    private CommonLogBuilder builder;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public boolean isMainNum() {
        return isMainNum;
    }

    /**
     * Boolean setters drop the is prefix, so setMainNum writes isMainNum and setNewConsignor
     * writes isNewConsignor.
     */
    public void setMainNum(boolean mainNum) {
        isMainNum = mainNum;
    }

    public boolean isNewConsignor() {
        return isNewConsignor;
    }

    public void setNewConsignor(boolean newConsignor) {
        isNewConsignor = newConsignor;
    }

    public long getReadyToCallTime() {
        return readyToCallTime;
    }

    public void setReadyToCallTime(long readyToCallTime) {
        this.readyToCallTime = readyToCallTime;
    }

    public CommonLogBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(CommonLogBuilder builder) {
        this.builder = builder;
    }

    public boolean isClickCall() {
        return isClickCall;
    }

    public void setClickCall(boolean clickCall) {
        isClickCall = clickCall;
    }

}
