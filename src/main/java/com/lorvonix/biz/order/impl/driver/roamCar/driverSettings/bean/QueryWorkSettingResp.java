/*
 * Carries the result of a work-setting query: the status, the working and rest time ranges, and
 * the start and end points with their addresses. Its getters turn null values into defaults, so
 * callers need no null checks.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class QueryWorkSettingResp implements IGsonBean, Serializable {
    private final String START_ADDR_NOT_SET = "";
    private final String END_ADDR_NOT_SET = "";
    public interface Status{
        int WORKING = 1;
        int RESTING = 2;
    }
    public int status;
    public String statusTxt;
    public Long startTime;
    public Long endTime;
    public Long restStartTime;
    public Long restEndTime;
    public Double startLongitude;
    public Double startLatitude;
    public Double endLongitude;
    public Double endLatitude;
    private String startAddress;
    private String endAddress;

    /**
     * Only status 1 counts as working. Status 2, the unset default 0 and any other value all read
     * as not working.
     */
    public boolean isWorking() {
        return status == Status.WORKING;
    }

    public long safeGetStartTime() {
        return get(this.startTime);
    }

    public long safeGetEndTime() {
        return get(this.endTime);
    }

    public long safeGetRestStartTime() {
        return get(this.restStartTime);
    }

    public long safeGetRestEndTime() {
        return get(this.restEndTime);
    }

    public String getStartAddress() {
        return !TextUtils.isEmpty(startAddress) ? startAddress : START_ADDR_NOT_SET;
    }

    public String getEndAddress() {
        return !TextUtils.isEmpty(endAddress) ? endAddress : END_ADDR_NOT_SET;
    }

    /**
     * A null time becomes 0, so callers cannot tell an unset time from one at epoch zero.
     */
    private long get(Long param) {
        return param == null ? 0 : param;
    }

}
